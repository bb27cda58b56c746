/*
 * irInit_IR must run before Send: it resolves write_irsend once by reflection and keeps it with
 * the service object, and Send only invokes that stored method with the code turned to text.
 */
package cysavel.ir_senders4;

import android.util.SparseArray;

import java.lang.reflect.Method;

import zalvaDor.Cls_IR;

/**
 * Émetteur IR des téléphones Android 4.1-4.3, sans ConsumerIrManager : le service système "irda"
 * du constructeur reçoit chaque code par write_irsend, en chaîne "fréquence,impulsions...".
 */
public abstract class ZalvaDorSend41 extends Cls_IR {

	public Object irdaService;
	private Method write_irsend;

	@Override
	public void irInit_IR() {
		// Send reste sans effet tant que le service manque.
		this._okIR = false;
		irdaService = getApplicationContext().getSystemService("irda");

		if (irdaService != null) {
			try {
				write_irsend = irdaService.getClass().getMethod("write_irsend", String.class);
				// _okIR turns true only once the method is found, so a missing service or method
				// makes Send a silent no-op.
				this._okIR = true;
				irData = new SparseArray<>();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void Send(int[] code) {
		if (this._okIR) {
			try {
				// Failures from the invoke are printed and swallowed, so a key press never
				// crashes.
				write_irsend.invoke(irdaService, int2string(code));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
