/*
 * Main screen of a TV guide. It reads an XMLTV file picked in a file explorer, which can be
 * fetched first through a download screen. It fills the channel, day and category spinners from
 * the parsed lists and shows the programmes that pass all four filters. Each spinner change writes
 * one slot of filtres and refilters, and a background task also refilters every 30 seconds while
 * keeping the list's scroll position. Filtering only runs once a file has been read, since every
 * trigger checks fichier. Preferences set the default category, the on-air-only mode and the TV
 * operator, whose remote-control class name is passed to the remote and detail screens.
 */
package cysavel.guideXMLTV;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cysavel.Explorer.AndroidExplorer;
import cysavel.Programmes.Channel;
import cysavel.Programmes.ListProgrammeAdapter;
import cysavel.Programmes.ProgDetails;
import cysavel.Programmes.Programme;
import cysavel.Programmes.telechargement;
import cysavel.Telecommandes.Decodeur_parent;

public class MainXMLTV extends Activity {
    /**
     * Together with REQUEST_MENUPREF and REQUEST_MENUOUVRIR, tells apart the results of the
     * explorer, the preferences screen and the download screen in onActivityResult.
     */
    private static final int READ_REQUEST_CODE = 1337;
    private ListView listeprogs;
    private Uri fichier;

    private Spinner spinFiltreCat, spinPlage, spinDate, spinchannels;


    Bundle bundle;
    private static final int REQUEST_MENUPREF = 1338;
    private static final int REQUEST_MENUOUVRIR = 1339;

    private String CatPref;

    /**
     * jour is today's two-digit day of month, used to preselect the date spinner; jour_1 is the
     * day before, also as text.
     */
    String jour, jour_1;

    /**
     * Stays null until the first filter request after a file has been read; FiltreProg then
     * creates and starts it.
     */
    TaskProg th = null;

    private TextView txtfichier;
    private ImageButton btopentelec;
    /**
     * Filter slots read by FiltreProg2: 0 channel ID, 1 category, 2 time-slot index, 3 day string;
     * "*" in slot 0 or 1 matches every programme.
     */
    String[] filtres;
    private List<Programme> touslesprogrammes, SelectionPrg;
    private List<Channel> channels;
    /**
     * maj_encours is true while the list is being rebuilt, so a timer tick arriving then skips its
     * refresh.
     */
    boolean maj_encours = false, quelesprgencours = false, ouvriraudemarrage = false;
    public String IR_Decodeur = "cysavel.ir.ircodes.decodeurs.Decodeur_cplus_ir";

    /**
     * These statics last for the whole process; onDestroy ends the process, so they start again
     * from these values on the next launch.
     */
    public static int operateurTV = 0;
    String NomDecodeur;

    public static boolean nptc_jour = false;
    Intent intentTelech;
    private lesListes leslistes;


    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.main);

        // Starting filters are any channel, any category, slot 5 and any day, until a spinner
        // listener overwrites a slot.
        filtres = new String[4];
        filtres[0] = "*";
        filtres[1] = "*";
        filtres[2] = "5";
        filtres[3] = "*";

        // substring(0, 2) keeps only the dd part of the formatted date.
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yy");
        jour = df1.format(new Date()).substring(0, 2);

        // For example day 09 gives jr1 8 and jour_1 "08", day 15 gives "14" without padding, and
        // day 01 gives "00".
        int jr1 = Integer.parseInt(jour) - 1;

        if (jr1 >= 0 && jr1 < 10) {
            jour_1 = "0" + String.valueOf(jr1);
        } else jour_1 = String.valueOf(jr1);

        // A dialog shown here does not stop the rest of the setup below from running.
        DateLimite();

        bundle = new Bundle();
        // Runs before the spinners and the auto-open check so that CatPref, ouvriraudemarrage and
        // the operator label are already set.
        loadPrefs();
        AndroidExplorer.SetStorage();

        btopentelec = findViewById(R.id.btopentelecom);
        btopentelec.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StartX(Decodeur_parent.class);
            }
        });

        txtfichier = findViewById(R.id.txtfichier);
        listeprogs = findViewById(R.id.listProgs);

        // Détails d'un programme
        listeprogs.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                DetailsProgramme(id);
            }
        });

        // Spinners get their listeners here; the channel spinner gets its adapter and listener
        // only once a file is read.
        GetSpinners();
        setSpinCategory();
        setSpinPlage();
        setSpinDate();

        // Below KitKat a dialog closes the activity on Ok; otherwise, with the auto-open
        // preference on, the explorer opens only if storage setup succeeds.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)dlg("Version d'Android non compatible..\nTéléchargez la version 4.0.3",true);
        else if (ouvriraudemarrage) {
            if (AndroidExplorer.SetStorage()) {
                Ouvrir_XML();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ending the whole process discards every static field, such as operateurTV and nptc_jour,
        // along with this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Compares the current date with a fixed limit and, once past it, shows a dialog whose Ok
     * closes the activity.
     */
    private void DateLimite() {

        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yy");
        Date dt;
        try {
            dt = new Date();
            Date dl = df1.parse("31/06/2017");
            if (dt.compareTo(dl) > 0) {
                dlg("Maj ou Téléchargez la dernière version", true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Alert with a single Ok button; Ok finishes the activity only when fin is true, while the
     * back key just dismisses the dialog.
     */
    private void dlg(String s, final boolean fin) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Désolé!!")
                .setMessage(s)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if(fin)finish();

                            }

                        }).show();
    }


    /**
     * Starts the given activity and passes the current remote-control class name under "decodeur".
     */
    public void StartX(Class c) {
        Intent x = new Intent(this, c);
        x.putExtra("decodeur", IR_Decodeur);
        startActivity(x);
    }

    /**
     * Downloading is refused once a file is open, and the timer task is stopped first. An OK
     * result from the download screen comes back as REQUEST_MENUOUVRIR and opens the explorer.
     */
    public void Telecharger_XMLTV() {
        Stop_th();
        if (fichier == null) {
            intentTelech = new Intent(this, telechargement.class);
            startActivityForResult(intentTelech, REQUEST_MENUOUVRIR);

        } else dlg("Quitter et relancer l'application, puis télécharger avant d'ouvrir un fichier xmltv", false);
    }


    /*
     * ==================== Explorateur de fichiers ====================
     */
    public void Ouvrir_XML() {

        Intent intent = new Intent(this, AndroidExplorer.class);
        startActivityForResult(intent, READ_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Explorer and download results are handled only when OK; the preferences branch below
        // runs only for a result other than RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case READ_REQUEST_CODE:
                    if (data != null) {
                        // The file name shown is the last path segment of the returned Uri. A file
                        // that cannot be read leaves the one opened before, if any.
                        if (Lecture_XMLTV(data.getData())) {
                            fichier = data.getData();
                            txtfichier.setText(fichier.getLastPathSegment());
                        }
                    }
                    break;
                case REQUEST_MENUOUVRIR:
                    Ouvrir_XML();
                    break;
            }
        } else if (requestCode == REQUEST_MENUPREF) {
            // New preferences can change the on-air-only mode, folder and operator, so storage is
            // set again and an open file is refiltered.
            loadPrefs();
            AndroidExplorer.SetStorage();
            if (fichier != null) {
                FiltreProg();
            }
        }
    }

    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Confirmer..")
                .setMessage("Quitter l'application?")
                .setPositiveButton("Oui",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Cancelling the timer before finish stops its loop from ticking
                                // after the screen closes.
                                Stop_th();
                                finish();

                            }

                        }).setNegativeButton("Non", null).show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean b;
        Intent intent;
        switch (id) {
            case R.id.menu_loadxml:
                // Open and download both need storage set up first; nothing happens when
                // SetStorage returns false.
                if (AndroidExplorer.SetStorage()) {
                    Ouvrir_XML();
                }
                b = true;
                break;
            case R.id.menu_telechargerxml:
                if (AndroidExplorer.SetStorage()) {
                    Telecharger_XMLTV();
                }
                b = true;
                break;
            case R.id.menu_prefs:
                intent = new Intent();
                intent.setClass(this, SetPreferenceActivity.class);
                startActivityForResult(intent, REQUEST_MENUPREF);
                b = true;
                break;
            case R.id.action_settings:
                Info();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }

        return b;
    }

    /*
     * ==================== Spinners ====================
     */
    public void GetSpinners() {
        spinFiltreCat = findViewById(R.id.spinCat);
        spinPlage = findViewById(R.id.spinplage);
        spinDate = findViewById(R.id.spindate);
        spinchannels = findViewById(R.id.spinchannels);
    }

    // Category
    public void setSpinCategory() {

        spinFiltreCat
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // The category text itself becomes the filter, compared ignoring case in
                        // FiltreProg2.
                        filtres[1] = spinFiltreCat.getAdapter()
                                .getItem(position).toString();
                        if (fichier != null) {
                            FiltreProg();
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

    }

    // Plage horaire
    public void setSpinPlage() {

        spinPlage.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The spinner position is the slot index that Programme.in_Plage receives.
                filtres[2] = Integer.toString(position);

                if (fichier != null) {
                    FiltreProg();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Preselects the slot that matches the current hour.
        spinPlage.setSelection(Plage_Actuelle());
    }

    // Date
    public void setSpinDate() {

        spinDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The day text as listed in the file's day list, which Programme.in_Jour checks.
                filtres[3] = spinDate.getAdapter().getItem(position).toString();

                if (fichier != null) {
                    FiltreProg();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // Channels
    public void setSpinChannels(ArrayAdapter<String> adapter) {
        // Adapter and listener are replaced each time a file is read.
        spinchannels.setAdapter(adapter);

        spinchannels.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // ArrayAdapter's item id equals the position, and the rows were built from
                // channels in the same order, so id indexes channels directly.
                filtres[0] = channels.get((int) id).getID();

                if (fichier != null) {
                    FiltreProg();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /*
     * ==================== LECTURE XMLTV ====================
     */
    private boolean Lecture_XMLTV(Uri ur) {
        // Parsing runs on the UI thread. Any Throwable, from the parser or from building the
        // adapters, is caught, reported in a dialog and turned into false.
        try {
            // Lecture XMLTV
            SaxFeedParser parser = new SaxFeedParser(ur);
            leslistes = parser.parse_XMLTV();

            touslesprogrammes = leslistes.prgs;
            channels = leslistes.channels;

            // One label per channel in the order of channels, which the channel listener relies
            // on.
            List<String> LesChaines = new ArrayList<String>(channels.size());
            for (Channel channel : channels) {
                LesChaines.add(channel.toListString());
            }
            ArrayAdapter<String> adapterChannels = new ArrayAdapter<String>(this,
                    R.layout.row_channel, LesChaines);

            setSpinChannels(adapterChannels);

            ArrayAdapter<String> adapterJr = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, leslistes.jr);
            adapterJr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinDate.setAdapter(adapterJr);

            // positionne sur le jour courant
            spinDate.setSelection(leslistes.jr.indexOf(jour));

            ArrayAdapter<String> adapterCateg = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, leslistes.cat);
            adapterCateg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinFiltreCat.setAdapter(adapterCateg);

            // position sur la categorie préférée
            spinFiltreCat.setSelection(leslistes.cat.indexOf(CatPref));
            return true;

        } catch (Throwable t) {
            Log.e("xmltv3", t.getMessage(), t);
            dlg("Fichier XMLTV illisible :\n" + ur.getLastPathSegment(), false);
            return false;
        }

    }

    /*
     * ==================== Programmes ====================
     */
    private void DetailsProgramme(long id) {
        Intent it = new Intent(this, ProgDetails.class);
        // id is used as an index into SelectionPrg, the list the current adapter was built from,
        // so the two must stay in step.
        Programme pr = SelectionPrg.get((int) id);
        // SetBundle fills pr.bundle, which then carries the decoder class name and the icon number
        // to the detail screen.
        pr.SetBundle();
        pr.bundle.putString("decodeur", IR_Decodeur);
        it.putExtras(pr.bundle);
        it.putExtra("icn", Integer.toString(pr.GetIcone(this)));
        startActivity(it);
    }

    // Lecture programmes
    private void FiltreProg() {

        // The first call starts a task that refilters at once and then every 30 seconds. Later
        // calls refilter directly, but only while that task is still running or was cancelled.
        if (th == null) {
            th = (TaskProg) new TaskProg().execute();
        } else {
            if (th.getStatus() == Status.RUNNING || th.isCancelled()) {
                FiltreProg2();
            }
        }
    }

    /**
     * cancel(true) interrupts the sleeping thread; the InterruptedException is caught and the loop
     * ends at its next isCancelled check.
     */
    private void Stop_th() {
        if (th != null) {
            if (th.getStatus() == Status.RUNNING) {
                th.cancel(true);
            }
        }
    }

    /**
     * Timer task: the background thread only sleeps and signals, while the refiltering itself runs
     * on the UI thread.
     */
    private class TaskProg extends AsyncTask<Void, Integer, Void> {

        int index, top;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            while (!isCancelled()) {
                // The published value is ignored; publishProgress only makes onProgressUpdate run
                // on the UI thread.
                publishProgress(0);
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // A tick is skipped while FiltreProg2 is already rebuilding the list.
            if (!maj_encours) {

                // setAdapter sends the list back to the top, so the first visible row and its
                // pixel offset are saved before the rebuild and restored after it.
                index = listeprogs.getFirstVisiblePosition();
                View v = listeprogs.getChildAt(0);
                top = (v == null) ? 0 : (v.getTop());
                FiltreProg2();

                listeprogs.setSelectionFromTop(index, top);

            }
        }

    }

    private void FiltreProg2() {

        maj_encours = true;

        try {

            // Rebuilt from the full list on every pass, so filters apply to all programmes and not
            // to the previous selection.
            SelectionPrg = new ArrayList<Programme>();

            for (Programme prg : touslesprogrammes) {

                boolean ok = (filtres[0].equalsIgnoreCase(prg.getID()) || filtres[0]
                        .equalsIgnoreCase("*"));
                boolean okCat = (prg.getCategory().equalsIgnoreCase(filtres[1]) || (filtres[1]
                        .equalsIgnoreCase("*")));
                // A programme must match both the time slot and the day.
                boolean okPlage = (prg.in_Plage(filtres[2]) && prg.in_Jour(filtres[3]));

                ok = ok && okCat && okPlage;

                // With the on-air-only preference, a programme must also be running now; nptc_jour
                // is passed on to that check.
                if(ok && quelesprgencours){
                    ok=(ok && prg.Prg_Encours(nptc_jour));
                }

                if (ok)
                    SelectionPrg.add(prg);
            }

            // The order comes from Programme's own comparison.
            Collections.sort(SelectionPrg);

            ListProgrammeAdapter adapter = new ListProgrammeAdapter(this,
                    R.layout.row_prog, SelectionPrg);
            listeprogs.setAdapter(adapter);

        } catch (Throwable t) {
            Log.e("FiltreProg--->", t.getMessage(), t);
        }
        // Reset after the catch, so a failed pass does not block later timer ticks.
        maj_encours = false;
    }

    // Heure courante
    @SuppressLint("SimpleDateFormat")
    private int Plage_Actuelle() {
        int i;

        SimpleDateFormat df = new SimpleDateFormat("dd/MM HH:mm");
        String dt = df.format(new Date());

        // In "dd/MM HH:mm", characters 6 and 7 hold the hour, so "…14:05" gives 14.
        int ht = Integer.parseInt(dt.substring(6, 8));

        // Maps the hour to a spinner index, for example 14h gives 3 and 23h gives 6.
        if (ht >= 0 && ht < 8) {
            i = 1;
        } else if (ht >= 8 && ht < 12) {
            i = 2;
        } else if (ht >= 12 && ht < 17) {
            i = 3;
        } else if (ht >= 17 && ht < 20) {
            i = 4;
        } else if (ht >= 20 && ht < 22) {
            i = 5;
        } else if (ht >= 22 && ht < 24) {
            i = 6;
        } else i = 0;

        return i;
    }

    /*
     *=============== Informations ================
     */
    private void Info() {

        Intent it = new Intent(this, Infos.class);
        startActivity(it);

    }
    /*
    * ============= reload preferences ==============
	*/
    private void loadPrefs() {

        // Defaults apply to unset keys: folder "XMLTV", category "Film", all three flags false and
        // operator "0".
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        AndroidExplorer.dossierXML = mySharedPreferences.getString("pref_dossficxmltv", "XMLTV");

        CatPref = mySharedPreferences.getString("pref_catpref", "Film");

        quelesprgencours = mySharedPreferences.getBoolean("pref_qlpec", false);

        ouvriraudemarrage = mySharedPreferences.getBoolean("pref_ouvrirxml", false);

        nptc_jour = mySharedPreferences.getBoolean("pref_nptcj", false);

        // The operator is stored as text; a value that is not an integer makes parseInt throw.
        operateurTV = Integer.parseInt(mySharedPreferences.getString("pref_operateur_tv", "0"));

        SetIR_Operateur();
    }

    private void SetIR_Operateur() {
        String racine = "cysavel.ir.ircodes.decodeurs.";

        // Values other than 0 to 3 keep the previous class name and label.
        switch (operateurTV) {
            case 0:
                IR_Decodeur = racine+"Decodeur_cplus_ir";
                NomDecodeur = "CANALSAT";
                break;

            case 1:
                IR_Decodeur = racine+"Decodeur_SFR_ir";
                NomDecodeur = "SFR";
                break;

            case 2:
                IR_Decodeur = racine+"Decodeur_Orange_ir";
                NomDecodeur = "ORANGE";
                break;
            case 3:
                IR_Decodeur = racine+"Decodeur_ZEOP_ir";
                NomDecodeur = "ZEOP";
                break;
        }

        // Shows the operator's name on the main screen.
        TextView tt = findViewById(R.id.txtdecodeur);
        tt.setText(NomDecodeur);

    }

}
