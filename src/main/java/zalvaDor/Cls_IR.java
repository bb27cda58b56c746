/*
 * Base activity for IR remote screens: a subclass provides Send, which emits one code array, plus
 * irInit_IR, which sets _okIR and irData, and InitButtons. Codes leave in three ways: irSend looks
 * up the array for a clicked view's id; Send2, with SendLstCmd and SendSuiteChiffres_ built on it,
 * sends codes one after another with a 200 ms pause after each; and a touch listener repeats a
 * code while a button is held. Helpers convert hex code strings and pulse lengths into the int
 * arrays Send takes.
 */
package zalvaDor;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Cls_IR extends FragmentActivity{
	
	public abstract void InitButtons();
	public abstract void irInit_IR();
	public  abstract void Send(int[] data);

	/**
	 * Written on the UI thread by the touch listener and read by the repeat thread; volatile makes
	 * a release visible so the loop stops.
	 */
	private volatile boolean Repeter_IRSend;
	public boolean _okIR;
	public SparseArray<int[]> irData;


	public Thread th = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unless data is already set, this thread only sleeps 200 ms and ends; the first Send2
		// calls wait for that.
		th = new Thread(new Task());
		th.start();

	}
	int[] data;
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	class Task implements Runnable {
		@Override
		public void run() {
			if (data!=null) {
				Send(data);
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}


	//Methode appelée au clic de la commande voulue
	public void irSend(View view){
		if (_okIR) {
			// irData must be set whenever _okIR is true; a view with no entry sends nothing.
			int[] data = irData.get(view.getId());
			if(data!=null){Send(data);}
		}
	}
	@SuppressLint("NewApi")
    protected void Send2(int[] data){
		if (_okIR) {
			// attente active tant que le thread est vivant et non terminé
			boolean running;
			while (true){
				running = th.isAlive();
				// Spins until th has ended; th is never restarted, so once it has finished this
				// exits at once.
				if(th.getState().equals(Thread.State.TERMINATED) | running==false){
					break;
				}
			}
			this.data = data.clone();
			// Task runs on the calling thread (a finished th has dropped its Task, so th.run()
			// would do nothing). Each code is therefore sent and followed by the 200 ms pause
			// before Send2 returns.
			new Task().run();
		}

	}
    @SuppressLint("NewApi")
	protected void SendLstCmd(int[][] ar){
    	if (_okIR) {
    		for (int i =0;i<ar.length;i++){
    			Send2(ar[i]);
    		}
    	}

	}

    protected int[] hex2dec(String irData) {
        // The input is space-separated hex words: the first is dropped, the second is read as the
        // frequency word, and the next two are dropped before the rest become decimal; fewer than
        // four words throws.
        List<String> list = new ArrayList<String>(Arrays.asList(irData.split(" ")));
		List<Integer> ir1 = new ArrayList<Integer>();
		list.remove(0);
        int frequency = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16)));
        }
        // The first element becomes 1000000 / (word * 0.241246); a frequency word of 006D (109)
        // gives 1000000 / 26.2958 = 38028 after truncation.
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        for (int i = 0; i < list.size(); i++) {
        	ir1.add(i,Integer.parseInt(list.get(i)));
        }
       
		int[] ir = new int[list.size()];
		int x = 0;
		
		for (Integer i : ir1) {
			ir[x] = i;
			x++;
		}
		return ir;
    }
    protected String int2string(int[] irData) {      
    	String s ="";
        // Joins with commas, {1, 2, 3} giving "1,2,3"; an empty array throws because irData[-1] is
        // read.
        for (int i = 0; i < irData.length-1; i++) {
        	s += Integer.toString(irData[i])+",";
        }
        return s + Integer.toString(irData[irData.length-1]); 
    }
	
    public void SendSuiteChiffres_(String chaine, int[][] chf){
		if (_okIR && !chaine.equalsIgnoreCase("")) {
			List<String> list = new ArrayList<String>(Arrays.asList(chaine.split("")));

			int x;
			for (String s : list) {
				// Each character is parsed as one digit d and sends row chf[d], so "123" sends
				// chf[1], chf[2], chf[3]; a non-digit character throws NumberFormatException.
				x = Integer.parseInt(s);

				switch (x) {
				case 0: Send2(chf[0]);break;
				case 1: Send2(chf[1]);break;
				case 2: Send2(chf[2]);break;
				case 3: Send2(chf[3]);break;
				case 4: Send2(chf[4]);break;
				case 5: Send2(chf[5]);break;
				case 6: Send2(chf[6]);break;
				case 7: Send2(chf[7]);break;
				case 8: Send2(chf[8]);break;
				case 9: Send2(chf[9]);break; 
				default:break;
				}
			}

		}		
	}

	public static int[] string2dec(int[] irData, int frequency) {
		// Converts irData in place and returns the same array; a result of 0 leaves it unchanged.
		switch (shouldEquationRun()){
		case 1:
			// equation 1
			for (int i = 0; i < irData.length; i++) {
				// Example: 16 at 38000 Hz gives 16*1000000/38000 = 421. The product is taken in long.
				irData[i] = (int) ((long) irData[i] * 1000000 / frequency);
			}
			break;
		case 2:
			// equation 2
			double factor = 26.27272727272727;
			// Above 39000 the smaller factor is used; with 26.2727, a value of 10 becomes
			// ceil(262.7) = 263.
			if (frequency > 39000)
				factor = 17.515151515151512;
			for (int i = 0; i < irData.length; i++) {
				irData[i] = (int)Math.ceil(irData[i] * factor);
			}
			break;
		default:
			break;
		}
		return irData;
	}
	private static int shouldEquationRun() {
		int essai;
		
		// HTC gets 1; Samsung before KitKat and every other maker get 0; Samsung from KitKat on
		// gets 0 when the release string starts with "4" and 2 otherwise, so "10" gives 2.
		if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
			essai = 1;
		} else if (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//on est en 4.4...
				essai = 1;
				if (Integer.valueOf(Build.VERSION.RELEASE.substring(0, 1)) == 4) {
					int lastIdx = Build.VERSION.RELEASE.lastIndexOf(".");
					essai = Integer.valueOf(Build.VERSION.RELEASE.substring(lastIdx+1)) < 3 ? 0 : 0;
				} else
					essai = 2;
			} else {
				//on est en Android<4.4 
				essai = 0;
			}
		} else {
			essai = 0;
		}
		
		return essai;
	}
	public void SetBtnTouchListener(View btn, int[] data){
			btn.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					boolean ts = false;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Repeter_IRSend = true;
						// Each press starts a new thread that repeats Send until ACTION_UP or
						// ACTION_CANCEL clears the flag.
						task_data = data.clone();
						new Thread(runnable).start();
						ts = true;
					}

					else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						 Repeter_IRSend = false;
						 ts = true;
					}
					return ts;
				}
			});
	}

	 Runnable runnable = new Runnable () {
	        @Override
	        public void run() {
	            // répète l'envoi tant que le bouton est appuyé
	            while (Repeter_IRSend) {
	                Send(task_data);
	            }
	        }
	    };
	    private int[] task_data;
	}
