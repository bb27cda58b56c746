/*
 * Fills list rows with Programme items, showing title, category, date and time, an icon and a
 * progress bar. A holder kept in each row's tag caches the child views, so findViewById runs only
 * when a row is first inflated and reused rows just rebind. The title colour depends on whether
 * Prg_Encours reports the programme as running for MainXMLTV.nptc_jour.
 */
package cysavel.Programmes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.ParseException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import cysavel.guideXMLTV.MainXMLTV;
import cysavel.guideXMLTV.R;

public class ListProgrammeAdapter extends ArrayAdapter<Programme>{

	private int resource;
	private Context context;

	public ListProgrammeAdapter(Context _context, int _resource,
			List<Programme> progs) {
		super(_context, _resource, progs);
		resource = _resource;
		context = _context;

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ProgrViewHolder prgViewHolder;

		// A previously built row comes back as convertView when one can be reused; only a null one
		// needs inflating.
		if (convertView == null) {
			v = View.inflate(context, resource, null);
			prgViewHolder = new ProgrViewHolder();
			prgViewHolder.titre = v.findViewById(R.id.prgtitre);
			prgViewHolder.cat = v.findViewById(R.id.prgcat);
			prgViewHolder.dthr = v.findViewById(R.id.prgdthr);
			prgViewHolder.img = v.findViewById(R.id.imgv1); 
			prgViewHolder.pb = v.findViewById(R.id.progressBar1);
			v.setTag(prgViewHolder);
		} else {
			v = convertView;
			prgViewHolder = (ProgrViewHolder) v.getTag();
		}

		Programme pr = getItem(position);

		// A null item leaves a reused row showing whatever it held before.
		if (pr != null) {
			try {
				if (pr.Prg_Encours(MainXMLTV.nptc_jour)){
					prgViewHolder.titre.setTextColor(Color.parseColor("#FFFFFF"));
				}
				else{
					prgViewHolder.titre.setTextColor(Color.parseColor("#00EA15"));
					// Zeroing the item's own progress too keeps the bar at 0 when it is set again
					// from tauxprogress below.
					pr.tauxprogress=0;
					prgViewHolder.pb.setProgress(0);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}


			int id = pr.GetIcone(context);
			// A non-positive id means no icon was resolved, so led_rouge is shown instead.
			if (id > 0){
				prgViewHolder.img.setImageResource(id);
			}
			else{
				prgViewHolder.img.setImageResource(R.drawable.led_rouge);
			}
			prgViewHolder.titre.setText(pr.getTitle());
			prgViewHolder.cat.setText(pr.getCategory());
			prgViewHolder.dthr.setText(pr.getDtHr());
			prgViewHolder.pb.setProgress(pr.tauxprogress);
		}

		return v;
	}	
	static class ProgrViewHolder {
		ImageView img;
		TextView titre;
		TextView cat;
		TextView dthr;
		ProgressBar pb;
	}
}
