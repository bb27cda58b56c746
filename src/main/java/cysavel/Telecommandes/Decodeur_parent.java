/*
 * Screen that reads the "decodeur" intent extra, builds a Cls_Codes01 from it, shows that object's
 * model string, and fills the inherited irData map with one code per button view id, each looked
 * up by a key such as "TV" or "VOLUP". All of this setup runs only when irInit_IR leaves _okIR
 * true. A keyboard button opens clavier44 and passes the code class name as the intent action.
 */
package cysavel.Telecommandes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import zalvaDor.Cls_Codes01;

import cysavel.guideXMLTV.R;
import cysavel.ir_senders.ZalvaDorSend44;
import cysavel.tools.clavier44;

public class Decodeur_parent extends ZalvaDorSend44 {

    public Cls_Codes01 clsCodesIR;

    ImageButton btclavier;

    /**
     * Raw value of the "decodeur" extra; getStringExtra gives null when the launching intent lacks
     * it, and the value goes unchanged to the Cls_Codes01 constructor.
     */
    String IR_Decodeur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.telecmd_decodeur);

        IR_Decodeur = getIntent().getStringExtra("decodeur");

        this.irInit_IR();

        // When _okIR is false, clsCodesIR stays null and InitButtons is skipped, so the keyboard
        // button never gets its click listener and no irData entries are added here.
        if(_okIR) {
            clsCodesIR = new Cls_Codes01(IR_Decodeur);

            TextView txtmodele = findViewById(R.id.txtmodeledecodeur);
            txtmodele.setText(clsCodesIR.getModele());

            this.InitButtons();

        }
    }

    /**
     * Reads clsCodesIR from its first line on, so it must run only after onCreate has assigned it;
     * called earlier, the first getIR call throws NullPointerException.
     */
    @Override
    public void InitButtons() {

        irData.put(R.id.bttv, clsCodesIR.getIR("TV"));
        irData.put(R.id.btup, clsCodesIR.getIR("UP"));
        irData.put(R.id.btonoff, clsCodesIR.getIR("ONOFF"));
        irData.put(R.id.btleft, clsCodesIR.getIR("LEFT"));
        irData.put(R.id.btok, clsCodesIR.getIR("OK"));
        irData.put(R.id.btright, clsCodesIR.getIR("RIGHT"));
        irData.put(R.id.btretour, clsCodesIR.getIR("RETOUR"));
        irData.put(R.id.btdown, clsCodesIR.getIR("DOWN"));
        irData.put(R.id.btsortie, clsCodesIR.getIR("SORTIE"));
        irData.put(R.id.btmenu, clsCodesIR.getIR("MENU"));
        irData.put(R.id.btpilote, clsCodesIR.getIR("PILOTE"));

        irData.put(R.id.btvolplus, clsCodesIR.getIR("VOLUP"));
        irData.put(R.id.btvolmoins, clsCodesIR.getIR("VOLDOWN"));
        irData.put(R.id.btzoom, clsCodesIR.getIR("ZOOM"));
        irData.put(R.id.bthp, clsCodesIR.getIR("MUTE"));

        irData.put(R.id.btprgplus, clsCodesIR.getIR("PRGUP"));
        irData.put(R.id.btprgmoins, clsCodesIR.getIR("PRGDOWN"));

        irData.put(R.id.btrw, clsCodesIR.getIR("PLAY_LEFT"));
        irData.put(R.id.btplay, clsCodesIR.getIR("PLAY"));
        irData.put(R.id.btff, clsCodesIR.getIR("PLAY_RIGHT"));

        irData.put(R.id.btstop, clsCodesIR.getIR("STOP"));
        irData.put(R.id.btpause, clsCodesIR.getIR("PAUSE"));
        irData.put(R.id.btrec, clsCodesIR.getIR("REC"));

        //clavier
        btclavier = findViewById(R.id.btClavierTelecmd);
        btclavier.setOnClickListener(
                new View.OnClickListener() { public void onClick(View v) {
                                // invoque_clavier declares NoSuchFieldException; it is caught here
                                // and only printed, so the click then has no other effect.
                                try {
                                    invoque_clavier();
                                } catch (NoSuchFieldException e) {e.printStackTrace();
                                }
                            }
                }
        );
    }

    private void invoque_clavier() throws NoSuchFieldException {
        // passe le nom de la classe de codes par un intent
        Intent intent = new Intent(this,clavier44.class);
        // The code class name travels as the intent action, not as an extra.
        intent.setAction(clsCodesIR.ClsName);
        startActivity(intent);
    }
}
