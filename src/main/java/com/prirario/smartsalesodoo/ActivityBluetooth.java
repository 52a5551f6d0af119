/*
 * Shows a screen for picking a printer over Bluetooth: it turns the adapter on at start and lists
 * bonded devices. Pressing Scan clears the list and starts discovery, and a broadcast receiver
 * appends each device it finds. The list adapter and the showmaxaddress array are kept in step, so
 * the row at a position maps to the address at the same index, and iStatusPaired records which
 * mode the list is in. A battery receiver refreshes the title bar text and status icons, and the
 * keyguard is disabled while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Set;

public class  ActivityBluetooth extends Activity {
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 2;
    private static final int REQUEST_ENABLE_BT = 1;
	BluetoothAdapter bluetoothAdapter;
    ArrayAdapter<String> btArrayAdapter;
    /**
     * Device addresses indexed by list position; LoadDevice fills it for bonded devices and
     * ActionFoundReceiver fills it for discovered ones.
     */
    String[] showmaxaddress;
    private Button btnScanDevice,btnListDevice,btnDone;
    private TextView stateBluetooth;
    /**
     * Holds "true" while the list shows discovery results and "false" while it shows bonded
     * devices; the item click handler branches on it.
     */
    private String iStatusPaired="false";
    /**
     * Next free index in showmaxaddress for a discovered device; it is reset to zero with each new
     * scan so that indices match the emptied list.
     */
    private int numdevicenotpair=0;
    private ListView listDevicesFound;
    private KeyguardManager.KeyguardLock keyguardLock;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature has to be called before setContentView; the title icons are looked
    	// up only when the custom title is available, so iWifi, iGps and ibluetooth stay null
    	// otherwise.
    	Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	setContentView(R.layout.bluetooth);
    
    	if (customTitleSupported) {
    		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
    		iWifi =  (ImageView)findViewById(R.id.wifi); 
    		iGps = (ImageView)findViewById(R.id.gps);
			ibluetooth = (ImageView)findViewById(R.id.bluetooth);
    		
    	}
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver runs right after
        // registering and fills the title bar without waiting for the battery to change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setTitleColor(Color.WHITE);


		Drawable d = Drawable.createFromPath(DisplaySetting.PathBGCustomer);
		getWindow().setBackgroundDrawable(d);

        setTitle("Set Printer");
    	bindWidgets();
	    setWidgetsEventListener();

    }
    
	private void bindWidgets(){
		btnScanDevice = (Button) findViewById(R.id.scandevice);
		btnListDevice=(Button)findViewById(R.id.listdevice);
		btnDone=(Button)findViewById(R.id.buletooth_done);
        stateBluetooth = (TextView)findViewById(R.id.bluetoothstate);
        // getDefaultAdapter returns null on hardware without Bluetooth, which is why the later
        // code checks bluetoothAdapter for null.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        listDevicesFound = (ListView)findViewById(R.id.devicesfound);
        btArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

	}
	
	private void setWidgetsEventListener()
	{
		
        // enable() only starts turning the adapter on and returns before it is ready.
        if (bluetoothAdapter != null) {
        	if (!bluetoothAdapter.isEnabled()) {
        		bluetoothAdapter.enable();
        	}
        }
		LoadDevice();
		btnScanDevice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Clearing the list and resetting numdevicenotpair together makes the first
            	// discovered address land at index 0, matching row 0 of the emptied list.
            	iStatusPaired="true";
               	clearlist();
            	numdevicenotpair=0;
        		if (bluetoothAdapter != null) bluetoothAdapter.startDiscovery();
        		btnScanDevice.setEnabled(false);
        		btnListDevice.setEnabled(true);
            }
        });
		
		btnListDevice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	iStatusPaired="false";
            	clearlist();
            	LoadDevice();
        		btnListDevice.setEnabled(false);
        		btnScanDevice.setEnabled(true);
        		
            }
        });
		
        registerReceiver(ActionFoundReceiver, 
                new IntentFilter(BluetoothDevice.ACTION_FOUND));
		
		btnDone.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
        		// Bluetooth is switched off on leaving; then the settings screen is started and
        		// this activity is finished.
        		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
	        		bluetoothAdapter.disable();
	        	}
        		DisplaySetting.BackMenu(ActivityBluetooth.this);
            	Intent myIntent = new Intent(ActivityBluetooth.this,ActivitySetting.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
			
		});
		
		listDevicesFound.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView <?>arg0,View view, int position , long id) {
				// The "No Devices" placeholder has no address behind it
				if (showmaxaddress == null || position >= showmaxaddress.length) {
					return;
				}
		        Toast.makeText(getBaseContext(), "You have selected item : " 
		              + showmaxaddress[position], Toast.LENGTH_SHORT).show();
		        // In scan mode the tapped address is resolved to a BluetoothDevice through the
		        // adapter; in bonded mode only a notice is shown.
		        if (iStatusPaired.equals("true"))
		        {
					bluetoothAdapter.getRemoteDevice(showmaxaddress[position]);
		        }else{
		        	Toast.makeText(getBaseContext(), "Device was paired." , Toast.LENGTH_SHORT).show();
		        }
		    }
		});
		}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so each is unregistered here to stop them
        // running after the activity is gone.
        unregisterReceiver(mBatInfoReceiver);
        unregisterReceiver(ActionFoundReceiver);
    }
    
    private void LoadDevice()
    {

   	 // A missing adapter is treated like an empty bond set, so the list shows the "No Devices" row
   	 // and showmaxaddress keeps its previous contents.
   	 Set<BluetoothDevice> pairedDevices = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
   	 int numdevice=0;
   	 if(pairedDevices != null && pairedDevices.size()>0)

   	 {
		// The array is sized to the bond set, so with three bonded devices rows 0 to 2 map to
		// showmaxaddress[0] to showmaxaddress[2].
		showmaxaddress=new String[pairedDevices.size()];
		 for(BluetoothDevice device : pairedDevices)

   	     {
   	    	 btArrayAdapter.add(device.getName()+"\n"+device.getAddress()+"\nStatus : Paired");
   	    	 showmaxaddress[numdevice]=device.getAddress();

   	    	 numdevice++;

   	     }

   	 }else{
    		btArrayAdapter.add("No Devices");
    	}

   	 listDevicesFound.setAdapter(btArrayAdapter); 
    }
    
    /**
     * Shows the adapter state; if Bluetooth is off, it asks the user to turn it on, and the answer
     * comes back in onActivityResult under REQUEST_ENABLE_BT.
     */
    private void CheckBlueToothState(){
        if (bluetoothAdapter == null){
            stateBluetooth.setText("Bluetooth NOT support");
        } else {
            if (bluetoothAdapter.isEnabled()){
                if(bluetoothAdapter.isDiscovering()){
                    stateBluetooth.setText("Bluetooth is currently in device discovery process.");
                }else{
                    stateBluetooth.setText("Bluetooth is Enabled.");
                    btnScanDevice.setEnabled(true);
                }
            }else{
                stateBluetooth.setText("Bluetooth is NOT Enabled!");
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, 
      Intent data) {
    
    // The state text is refreshed only after the user agrees to enable Bluetooth.
    if(requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK){
        CheckBlueToothState();
    }   
    if(requestCode == REQUEST_CONNECT_DEVICE){
    	if (resultCode == Activity.RESULT_OK) {
    	Toast.makeText(getBaseContext(), "CONNECT" , Toast.LENGTH_SHORT).show();
    	}else{
    	Toast.makeText(getBaseContext(), "NOT PAIRED" , Toast.LENGTH_SHORT).show();
    	}

    	}
    }
    
    private void clearlist()
    {
    	// Clearing the adapter drops every row; invalidateViews makes the ListView redraw at once.
    	btArrayAdapter.clear();
    	listDevicesFound.invalidateViews();
    }
    
    private final BroadcastReceiver ActionFoundReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)){
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                btArrayAdapter.add(device.getName()+ "\n"+device.getAddress()+"\nStatus : Unpaired");
                btArrayAdapter.notifyDataSetChanged();
                // Grow the address list so every found device has a slot
                if (showmaxaddress == null) {
                    // The array is created, or grown by one slot, when a found device needs an
                    // index past its end. For example, with two bonded addresses stored, the third
                    // device found in a scan has numdevicenotpair 2, so copyOf grows the array to
                    // length 3.
                    showmaxaddress = new String[numdevicenotpair + 1];
                } else if (numdevicenotpair >= showmaxaddress.length) {
                    showmaxaddress = Arrays.copyOf(showmaxaddress, numdevicenotpair + 1);
                }
                showmaxaddress[numdevicenotpair]=device.getAddress();
                listDevicesFound.setAdapter(btArrayAdapter); 
                numdevicenotpair++;
            }else{
               if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                   bluetoothAdapter.startDiscovery();
               }
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
    	Log.d("BB", "onAttachedToWindow");
    	// The keyguard is disabled while this window is attached, so the lock screen does not
    	// cover it; onDetachedFromWindow re-enables it.
    	KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
    	keyguardLock = keyguardManager.newKeyguardLock("keyguard");
    	keyguardLock.disableKeyguard();
    	super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
    	if (keyguardLock != null) {
    		keyguardLock.reenableKeyguard();
    	}
    	super.onDetachedFromWindow();
    }
 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed and only show a toast, so these keys neither leave nor
        // change the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	Toast.makeText(getBaseContext(), "Back" , Toast.LENGTH_SHORT).show();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU) {
        	Toast.makeText(getBaseContext(), "Menu" , Toast.LENGTH_SHORT).show();
        	return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_HOME) {
        	Toast.makeText(getBaseContext(), "Home" , Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The battery level defaults to 0 when the extra is absent; the detail line shows it
            // as a percentage followed by RBS.CurrentDate.
            int level = intent.getIntExtra("level", 0);
            TextView headerTextViee =(TextView)findViewById(R.id.Login_txtHeader);
	        headerTextViee.setText("Bluetooth ");
	        TextView dateTextView =(TextView)findViewById(R.id.Login_txtDetail);
	        dateTextView.setText(Integer.toString(level)+"% "+ RBS.CurrentDate + " "); 

	        // RBS returns each status as a string, and an icon shows as enabled only when that
	        // string equals "true".
	        if(RBS.checkGPS(ActivityBluetooth.this).equals("true"))
	    	{
	    		iGps.setBackgroundResource(R.drawable.gps);
	    	}else {
	    		iGps.setBackgroundResource(R.drawable.gps_disable);
	    	}

	        if(RBS.checkInternet(ActivityBluetooth.this).equals("true"))
	    	{
	    		iWifi.setBackgroundResource(R.drawable.wifi);
	    	}else {
	    		iWifi.setBackgroundResource(R.drawable.wifi_disable);
	    	}
	        if(RBS.checkBluetooth(ActivityBluetooth.this).equals("true"))
	    	{
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
	    	}else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
	    	}

        }
        
    };
}
