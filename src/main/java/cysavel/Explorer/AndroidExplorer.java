/*
 * Lets the user browse the XMLTV folder and pick a file. SetStorage has to run before onCreate,
 * because onCreate lists root at once. getDir rebuilds two lists that share their index: fichiers
 * holds the File objects and items holds the labels the adapter shows. onListItemClick uses the
 * clicked position to look up the File, then either lists that folder or ends the activity.
 */
package cysavel.Explorer;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysavel.guideXMLTV.R;

/**
 * Explorateur du dossier XMLTV : un dossier s'ouvre, un fichier choisi est rendu à l'appelant
 * comme Uri du résultat, avec RESULT_OK.
 */
public class AndroidExplorer extends ListActivity {

	// Nom du dossier XMLTV, lu dans les préférences par MainXMLTV
	public static String dossierXML = "XMLTV";
	// Dossier XMLTV sur le stockage externe du téléphone
	public static File root;

	private List<File> fichiers;
	private TextView myPath;

	/**
	 * Place root sur le dossier XMLTV et le crée s'il manque. Rend false quand le stockage externe
	 * n'est pas utilisable.
	 */
	public static boolean SetStorage() {
		// root is assigned before the mount check, so it points at the folder path even when false
		// is returned.
		root = new File(Environment.getExternalStorageDirectory(), dossierXML);
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		// Also false when the folder is missing and mkdirs cannot create it.
		return root.isDirectory() || root.mkdirs();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.androidexplorer);
		myPath = findViewById(R.id.path);
		getDir(root);
	}

	private void getDir(File dossier) {
		myPath.setText("Dossier : " + dossier.getPath());
		fichiers = new ArrayList<File>();
		List<String> items = new ArrayList<String>();
		// Below root, index 0 is a "../" entry mapped to the parent folder, which keeps fichiers
		// and items aligned; at root no way up is offered.
		if (!dossier.equals(root)) {
			fichiers.add(dossier.getParentFile());
			items.add("../");
		}
		// listFiles gives null for a folder it cannot read, and then only the "../" entry shows.
		File[] liste = dossier.listFiles();
		if (liste != null) {
			Arrays.sort(liste);
			for (File f : liste) {
				fichiers.add(f);
				items.add(f.isDirectory() ? f.getName() + "/" : f.getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.explorer_row, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File f = fichiers.get(position);
		if (f.isDirectory()) {
			getDir(f);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(f)));
			finish();
		}
	}
}
