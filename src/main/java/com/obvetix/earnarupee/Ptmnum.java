/*
 * Takes a ten-character number and, once accepted, shows it in a label in place of the input form.
 * The save button checks the typed text: exactly ten characters copy it into the label and hide
 * the field and button. Any other length, including empty, shows a short toast and leaves the form
 * unchanged.
 */
package com.obvetix.earnarupee;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Ptmnum extends AppCompatActivity {

    private TextView txtpay;
    private EditText edtptm;
    private Button btnsaveptm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptmnum);



        txtpay=findViewById(R.id.ptmnumber);
        edtptm=findViewById(R.id.edtptmnum);
        btnsaveptm=findViewById(R.id.btnsave);


        // The label stays hidden until a valid entry replaces the form.
        txtpay.setVisibility(View.INVISIBLE);

        btnsaveptm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number=edtptm.getText().toString();
                if(number.equals("")){
                    Toast.makeText(Ptmnum.this, "Please Enter A Valid Format", Toast.LENGTH_SHORT).show();
                }else if(number.length()==10){
                    txtpay.setText(number);
                    edtptm.setVisibility(View.INVISIBLE);
                    txtpay.setVisibility(View.VISIBLE);
                    btnsaveptm.setVisibility(View.INVISIBLE);
                }else{
                    Toast.makeText(Ptmnum.this, "Please Enter A Valid Format", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
