/*
 * Same keypad screen as the other variant, but built on ZalvaDorSend44 and this package's R
 * resources. onCreate passes the intent action to Cls_Codes01, runs irInit_IR, and fills irData
 * only when _okIR is true.
 */
package cysavel.tools;

import android.os.Bundle;
import android.view.View;

import zalvaDor.Cls_Codes01;

import cysavel.ir_senders.ZalvaDorSend44;
import cysavel.ir_senders44.R;

public class clavier44 extends ZalvaDorSend44 {

    public Cls_Codes01 clsTV;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clavier_ir);

        String appName = getIntent().getAction();

        // Cls_Codes01 is built before irInit_IR, so clsTV is ready when InitButtons reads from it.
        clsTV = new Cls_Codes01(appName);

        irInit_IR();
        if (_okIR) {
            InitButtons();//load codes for Cls_Codes01
        }
    }

    //Cls_Codes01
    @Override
    public void InitButtons() {
        // The ten ids ch_00 to ch_09 map one-to-one onto the keys BT00 to BT09.
        irData.put(R.id.ch_00, clsTV.getIR("BT00"));
        irData.put(R.id.ch_01, clsTV.getIR("BT01"));
        irData.put(R.id.ch_02, clsTV.getIR("BT02"));
        irData.put(R.id.ch_03, clsTV.getIR("BT03"));
        irData.put(R.id.ch_04, clsTV.getIR("BT04"));
        irData.put(R.id.ch_05, clsTV.getIR("BT05"));
        irData.put(R.id.ch_06, clsTV.getIR("BT06"));
        irData.put(R.id.ch_07, clsTV.getIR("BT07"));
        irData.put(R.id.ch_08, clsTV.getIR("BT08"));
        irData.put(R.id.ch_09, clsTV.getIR("BT09"));
    }

    public void btSend(View view) {
    }

}
