/*
 * Shows the details of one programme, taken from intent extras, and offers three actions. Tapping
 * the channel icon sends the channel number to the decoder as IR digit codes; the alarm button
 * schedules a wake-up at the broadcast start that reopens the pi activity with the same details;
 * the calendar button adds an event and closes the screen. idIcn is both the drawable shown and
 * the key passed with MainXMLTV.operateurTV to ChainesIR_Kazer.CmdChaine for the channel command.
 * Broadcast times arrive as "dd/MM HH:mm" and are read in the current year.
 */
package cysavel.Programmes;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import zalvaDor.Cls_Codes01;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cysavel.chainesIR.ChainesIR_Kazer;
import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;
import cysavel.ir_senders.ZalvaDorSend44;

public class ProgDetails extends ZalvaDorSend44 {
    String IR_Decodeur;
    private TextView txtTitre;
    private TextView txtResume;
    private TextView txtEnteteDescriptif;
    private TextView nochaine;
    private String titre;
    private String descriptif;
    private String entete;
    private String startdiff;
    private String stopdiff;
    Intent alarmIntent;
    ImageButton btAlarm;
    ImageButton btCalend;
    int idIcn;
    Bundle bundle;
    private ImageView icon;
    ChainesIR_Kazer chIR;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.progdetails);
        IR_Decodeur=getIntent().getStringExtra("decodeur");
        // The "icn" extra must be a decimal string; a missing or non-numeric value makes parseInt
        // throw and onCreate fail.
        idIcn=Integer.parseInt(getIntent().getStringExtra("icn"));
        bundle = getIntent().getExtras();
        titre =bundle.getString("titre"); // Extract "Title" from bundle 
        startdiff=bundle.getString("startdiff");
        stopdiff=bundle.getString("stopdiff");
        descriptif=bundle.getString("descriptif");
        entete = bundle.getString("entete");

        // irInit_IR sets _okIR, so it must run first; the code table is built only when IR is
        // available, and SendIR_ checks _okIR before touching it.
        irInit_IR();
        if(_okIR) {clsCodesIR = new Cls_Codes01(IR_Decodeur); InitButtons();}
        chIR=new ChainesIR_Kazer();
        findViewById(R.id.textdescript).setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        txtTitre = findViewById(R.id.txttitre);
        txtTitre.setText(titre);
        nochaine = findViewById(R.id.detailnochaine);
        nochaine.setText(ChainesIR_Kazer.CmdChaine(idIcn, MainXMLTV.operateurTV));
        txtEnteteDescriptif = findViewById(R.id.txtentetedesc);
        txtEnteteDescriptif.setText(entete);
        txtResume = findViewById(R.id.textdescript);
        txtResume.setText(descriptif);
        icon = findViewById(R.id.icndetails);
        icon.setImageResource(idIcn);    		
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendIR_(ChainesIR_Kazer.CmdChaine(idIcn, MainXMLTV.operateurTV));
            }
        });
        btAlarm = findViewById(R.id.imgbtAlarme);
        btAlarm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SetPendingAlarm();
            }
        });
        btCalend = findViewById(R.id.imgbtCalend);
        btCalend.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The event spans SetTime(startdiff) to SetTime(stopdiff), the next day when the
                // stop is before the start. A time that cannot be parsed becomes 0.
                long debut = SetTime(startdiff), fin = SetTime(stopdiff);
                AddEventsToCalendar.pushAppointmentsToCalender(ProgDetails.this, titre, entete, "Télévision", 0, debut, fin < debut ? fin + DateUtils.DAY_IN_MILLIS : fin);
                finish();
            }
        });

        // Title, channel and summary use sz; the header uses three quarters of it in integer
        // arithmetic, so 18 gives 13 and 30 gives 22.
        int sz=TailleCar();
        txtTitre.setTextSize(sz);
        nochaine.setTextSize(sz);
        txtEnteteDescriptif.setTextSize(sz*3/4);
        txtResume.setTextSize(sz);

    }
    
    @Override
    public void InitButtons(){}
    private Cls_Codes01 clsCodesIR; 
    private void SendIR_(String cmd) {
        // A command of "*" is taken as a channel with no number; it, or no IR, shows the dialog
        // instead of sending.
        if(_okIR && !cmd.equalsIgnoreCase("*") ) {
            // Each character of cmd is sent as the matching digit code from the decoder's
            // suite_des_chiffres table.
            SendSuiteChiffres_(cmd, clsCodesIR.get_SuiteChiffres());
            finish(); 
        } 
        else{
            dlg("Désolé!\nN°chaîne non défini!\nContacter le développeur en précisant la chaîne et son N°\nLa mise à jour se fera rapidement.\nmerci");
        }
    }    

    private int TailleCar(){
        int sz=18;
        // Finding the screen density
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Calculating device size in OS Independent pixel (pt not px)
        int taille= (int) (metrics.widthPixels / metrics.scaledDensity);
        // Only a width of exactly 800 units changes the size: 1600 px wide at scaledDensity 2.0
        // gives 800 and size 30; any other width keeps 18.
        switch (taille){
            case 800: sz=30;break;
        }    		  
        return sz;
    }

    /**
     * Prepends the current year so the "yyyy/dd/MM HH:mm" pattern reads the day before the month;
     * "05/12 08:30" gives 5 December at 08:30 this year, as epoch milliseconds.
     */
    public long SetTime(String heure){ //récupère date et heure "dd/MM HH:mm"
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/dd/MM HH:mm");
            String y =Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
            return df.parse(y + "/" + heure).getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return 0;    	    
    }

    private void SetPendingAlarm(){
        Context context = getApplicationContext();
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/dd/MM HH:mm");
            // Formatting now and parsing it back drops seconds and milliseconds, so the comparison
            // is to the minute and a programme starting in the current minute counts as passed.
            String dt =df.format(new Date());
            Date _heureActuelle = df.parse(dt);
            String y =Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
            // The day, month and time come from startdiff, "dd/MM HH:mm", in the current year.
            // For example, "21/03 20:45" gives 21 March at 20:45.
            Date _heureStart = df.parse(y + "/" + startdiff);
            if (_heureActuelle.compareTo(_heureStart)<0){//alarme seulement si l'heure n'est pas passée.
                alarmIntent = new Intent(context, pi.class);
                alarmIntent.setAction(Intent.ACTION_MAIN);
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // All original extras are copied first; the puts below repeat some of them and add
                // the channel command as "nochaine".
                alarmIntent.putExtras(bundle);
                alarmIntent.putExtra("titre", titre);
                alarmIntent.putExtra("startdiff", startdiff);
                alarmIntent.putExtra("descriptif", descriptif);
                alarmIntent.putExtra("entete", entete);
                alarmIntent.putExtra("nochaine", ChainesIR_Kazer.CmdChaine(idIcn, MainXMLTV.operateurTV));
                alarmIntent.putExtra("decodeur", IR_Decodeur);
                // Request code 0 with no flags: if a matching PendingIntent already exists it is
                // returned as is, and AlarmManager.set replaces any alarm already set for it.
                final PendingIntent pi = PendingIntent.getActivity(context, 0, alarmIntent, 0);
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device when it arrives.
                alarmManager.set(AlarmManager.RTC_WAKEUP, _heureStart.getTime(), pi);

                finish();
            }
            else{dlg("Heure de diffusion passée !!");}
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Shows the given message in an alert; the Ok button only dismisses it.
     */
    private void dlg(String desole){
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Désolé!!")
                .setMessage(desole)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int which){

                    }
                })
                .show();
    }
}
