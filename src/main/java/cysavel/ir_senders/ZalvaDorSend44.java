/*
 * Transmits infrared codes through the platform's ConsumerIrManager. irInit_IR has to run first:
 * it fetches the IR service, sets _okIR only when the device has an emitter and runs API 19 to 23,
 * and only then creates irData. Send does nothing while _okIR is false. dlgIR shows an alert whose
 * Ok button can also call finish().
 */
package cysavel.ir_senders;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.util.SparseArray;

import zalvaDor.Cls_IR;

public abstract class ZalvaDorSend44 extends Cls_IR {

	public ConsumerIrManager.CarrierFrequencyRange[] CFR;
	public ConsumerIrManager irdaService; 

	public ConsumerIrManager.CarrierFrequencyRange[] getCFR() {
		return CFR;
	}

	public void setCFR(ConsumerIrManager.CarrierFrequencyRange[] cFR) {
		CFR = cFR;
	}

	@Override
	public void irInit_IR() {
		boolean 
		hasEmIR,
		okv19;

		this._okIR = false;
		irdaService = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
		
		if(irdaService != null) {
			hasEmIR = irdaService.hasIrEmitter();
			// IR is only enabled between API 19 and API 23 inclusive
			okv19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
			// Any API level above 23 forces okv19 to false; for example, SDK 24 yields false even
			// with an emitter present.
			okv19 = okv19 & (Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? false : true); 
			this._okIR = hasEmIR & okv19;

			if(_okIR)irData = new SparseArray<>();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void Send(int[] code){
		if(this._okIR) {
			int 	freqRadio;
			int[] 	traMain,
			data;

			// code[0] holds the carrier frequency, the pulse pattern follows
			freqRadio = code[0];
			// The copy skips code[0] and the last element, so a 5-entry code gives data =
			// code[1..3].
			data = new int[code.length - 2];

			for(int i = 0; i< code.length - 2; i++)
				data[i] = code[i + 1];

			// The pulse values from string2dec are sent at the same frequency read from code[0].
			traMain = string2dec(data, freqRadio);
			irdaService.transmit(freqRadio, traMain);
		}
	}

	/**
	 * When fin is true, pressing Ok calls finish(); otherwise the dialog only closes.
	 */
	public void dlgIR(String msg, final boolean fin) {
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Désolé!!")
		.setMessage(msg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (fin) finish();
			}
		})
		.show();
	}	
}
