/*
 * Downloads the current XMLTV guide into a file named after today's date under
 * AndroidExplorer.root, then finishes with RESULT_OK or RESULT_CANCELED. onCreate reads the user
 * key from preferences, checks that some network is connected and starts TelechargementAsync.
 * Without a network it shows a dialog whose button just closes the screen. The task streams the
 * response into the file on a background thread and publishes a rough progress count to both
 * progress bars.
 */
package cysavel.Programmes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import cysavel.Explorer.AndroidExplorer;
import cysavel.guideXMLTV.R;

public class telechargement extends Activity {

	TelechargementAsync telech;
	private String keyKazer;
	private String jour;
	private Context ctx;
	private ProgressBar mProgressBar;
	private ProgressBar progressBar1;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.telechsplash);
		mProgressBar = findViewById(R.id.progressBarsplash);
		progressBar1 = findViewById(R.id.progressBar1);
		ctx = getApplicationContext();
		loadPrefs();
		if (checkNetworkConnection()) {
			telech = new TelechargementAsync();
			telech.execute();
		} else {
			this.dlg();
		}
	}

	private void dlg() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Attention!!")
				.setMessage("Activer le réseau avant de lancer le téléchargement..")
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the service or its
	 * list is null.
	 */
	private Boolean checkNetworkConnection() {
		Boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	private void loadPrefs() {
		SharedPreferences appSharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this.ctx);
		// The key is "" when the preference is unset, and it is still appended to the request.
		keyKazer = appSharedPrefs.getString("pref_keyxmltv", "");
	}

	/**
	 * echec is set only in the background when an exception occurs, and is read in onPostExecute
	 * after doInBackground has returned.
	 */
	class TelechargementAsync extends AsyncTask<Void, Integer, Void> {
		boolean echec = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(ctx, "Début du téléchargement...", Toast.LENGTH_LONG)
					.show();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			mProgressBar.setProgress(values[0]);
			progressBar1.setProgress(values[0]);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			int TAILLE = 0;
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			jour = df1.format(new Date()); // Date du jour

			// There is one file per day; downloading again the same day overwrites it, since
			// FileOutputStream truncates.
			String DOWNFILE = "KAZER_" + jour + ".xml";
			String url = "http://kazer.org/tvguide.xml?u=" + keyKazer;
			File fl = new File(AndroidExplorer.root, DOWNFILE);
			try {
				URL urlObj = new URL(url);
				URLConnection connection = urlObj.openConnection();
				connection.connect();
				InputStream stream = connection.getInputStream();
				if (stream != null) {
					// The bar's maximum comes from the size of the file about to be replaced,
					// divided by 100. On the first download of the day the file doesn't exist, so
					// the maximum is 60000 units.
					long totalSize = fl.length();
					if (totalSize <= 0) {
						mProgressBar.setMax(60 * 1000);
					} else {
						int tt = (int) (totalSize / 100);
						mProgressBar.setMax(tt);
					}

					FileOutputStream fos = new FileOutputStream(fl);
					byte[] buf = new byte[16384];
					int numread;

					try {
						while ((numread = stream.read(buf)) > 0) {
							fos.write(buf, 0, numread);
							// Progress counts hundred-byte units per chunk, e.g. a full 16384-byte
							// read adds 163. The integer division drops each remainder, so the
							// total runs slightly below bytes/100.
							TAILLE = TAILLE + (numread / 100);
							publishProgress(TAILLE);
						}
					} finally {
						fos.close();
						stream.close();
					}
				}
			} catch (Exception e) {
				System.out.println("CANNOT DOWNLOAD XMLTV");
				e.printStackTrace();
				echec = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Toast.makeText(ctx, echec ? "Échec du téléchargement" : "Téléchargement terminé", Toast.LENGTH_LONG)
					.show();
			// The result code tells the caller whether the file was written completely before the
			// screen closes.
			telechargement.this.setResult(echec ? RESULT_CANCELED : RESULT_OK, null);
			telechargement.this.finish();
		}
	}

}
