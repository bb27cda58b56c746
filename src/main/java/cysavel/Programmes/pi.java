/*
 * Shows one programme's details, passed as the "titre", "entete" and "descriptif" extras like
 * those SetBundle builds, and plays an alarm sound on opening. When the base class's IR setup
 * succeeds, the remote button sends the channel number from "nochaine" using the decoder's digit
 * sequence and closes the screen. The MediaPlayer is stopped in onStop and released either on
 * completion or in onDestroy.
 */
package cysavel.Programmes;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import zalvaDor.Cls_Codes01;

import cysavel.guideXMLTV.R;
import cysavel.ir_senders.ZalvaDorSend44;

public class pi extends ZalvaDorSend44 {

	private TextView txt;
	private TextView txttitre;
	String nochaine;
	String IR_Decodeur;
	private Button btfin;

	private Cls_Codes01 clsCodesIR;
	private ImageButton telecmd;
	MediaPlayer mp;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.pi);
		IR_Decodeur = getIntent().getStringExtra("decodeur");
		irInit_IR();
		// _okIR is set by irInit_IR. clsCodesIR exists only when it is true, so SendIR_ checks the
		// flag again before use.
		if (_okIR) {
			clsCodesIR = new Cls_Codes01(IR_Decodeur);
			this.InitButtons();
		}

		btfin = findViewById(R.id.bt_pi_finish);
		btfin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		nochaine = getIntent().getStringExtra("nochaine");

		telecmd = findViewById(R.id.imgbttelecmd);
		telecmd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendIR_(nochaine);
			}
		});

		String titre = getIntent().getStringExtra("titre");
		txttitre = findViewById(R.id.txtpititre);
		txttitre.setText(titre);

		String descriptif = getIntent().getStringExtra("descriptif");
		String entete = getIntent().getStringExtra("entete");

		txt = findViewById(R.id.textpi2);
		
		// A missing extra is joined into the text as "null".
		String ch = entete+"\n";
		ch += descriptif+"\n";
		txt.setText(ch);
		PlaySong();
	}

	@Override
	public void onStop() {
		if (mp != null) {
			mp.stop();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	private void PlaySong() {

		mp = MediaPlayer.create(this, R.raw.alarme);

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// Clearing the field after release stops onStop and onDestroy from using a
				// released player.
				pi.this.mp = null;
			}
		});
		mp.start();
	}

	@Override
	public void InitButtons() {
	}

	/**
	 * When IR is unavailable, this does nothing and the screen stays open.
	 */
	private void SendIR_(String cmd) {
		if (_okIR) {
			SendSuiteChiffres_(cmd, clsCodesIR.get_SuiteChiffres());
			finish();
		}
	}
}
