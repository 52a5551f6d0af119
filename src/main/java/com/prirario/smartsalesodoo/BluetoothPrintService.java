/*
 * Keeps at most one connect attempt and one open link to a Bluetooth printer, with mState telling
 * callers which stage they are in. connect closes whatever is running and starts ConnectThread,
 * which opens an RFCOMM socket off the main thread. Unless it was canceled in the meantime,
 * ConnectThread hands the socket to connected under the service lock. connected builds
 * ConnectedThread, which reads printer replies in a loop while write pushes bytes through its
 * output stream. A failed connect or a lost link goes through connectionEnded, which resets the
 * state to STATE_NONE and posts a toast message, and the cancel flags keep a deliberate shutdown
 * from being reported as a failure.
 */
package com.prirario.smartsalesodoo;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Connects to a Bluetooth printer over an RFCOMM (serial port profile) socket and writes print
 * data to it. It reports to the screen's Handler: MESSAGE_DEVICE_NAME when connected (Bundle
 * string DEVICE_NAME), MESSAGE_TOAST when the connection fails or is lost (Bundle int TOAST, a
 * string resource id) and MESSAGE_READ for bytes the printer sends back (arg1 count, obj buffer).
 */
public class BluetoothPrintService {
    private static final String TAG = "BluetoothPrintService";

    /**
     * The standard Serial Port Profile UUID; both the secure and the insecure socket look up this
     * service record on the printer.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int MESSAGE_DEVICE_NAME = 1;
    public static final int MESSAGE_TOAST = 2;
    public static final int MESSAGE_READ = 3;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    public static final int STATE_NONE = 0;       // nothing started yet, or the connection ended
    public static final int STATE_READY = 1;      // started, waiting for connect
    public static final int STATE_CONNECTING = 2; // connecting to the printer
    public static final int STATE_CONNECTED = 3;  // connected, write sends to the printer

    /**
     * The worker threads post to this handler, so whichever thread the caller's handler belongs to
     * handles the messages.
     */
    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState;

    public BluetoothPrintService(Context context, Handler handler) {
        mHandler = handler;
        mState = STATE_NONE;
    }

    /**
     * Synchronized so that the caller sees the value last written by any worker thread.
     */
    public synchronized int getState() {
        return mState;
    }

    /** Drops any connection and waits for connect. */
    public synchronized void start() {
        // Closing both threads first means no socket from an earlier link stays open once the
        // service is back to READY.
        cancelThreads();
        mState = STATE_READY;
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        Log.d(TAG, "connect to: " + device + (secure ? " (secure)" : " (insecure)"));
        // Any earlier attempt or open link is closed first, so there is never more than one
        // ConnectThread or one ConnectedThread.
        cancelThreads();
        mConnectThread = new ConnectThread(device, secure);
        // The state is set while the lock is held, and connected and connectionEnded need the same
        // lock, so the thread's outcome can only land after this line.
        mState = STATE_CONNECTING;
        mConnectThread.start();
    }

    public synchronized void stop() {
        cancelThreads();
        mState = STATE_NONE;
    }

    /** Sends the bytes to the printer; does nothing while not connected. */
    public void write(byte[] out) {
        ConnectedThread r;
        // The state check and the capture of the thread happen under the lock, but the blocking
        // stream write runs outside it, so a slow printer does not stall connect, stop or
        // getState. If the link is canceled in between, the write fails inside
        // ConnectedThread.write and is only logged.
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                Log.e(TAG, "write: not connected");
                return;
            }
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Called only from synchronized methods, which keeps these field updates consistent. Each
     * cancel closes a socket, which makes a pending connect or read in that thread throw.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * Called from ConnectThread.run while it already holds the service lock (the lock is
     * reentrant), so no cancel can slip in between its canceled check and this handover.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        mConnectThread = null;
        try {
            mConnectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "streams of the socket not available", e);
            closeQuietly(socket);
            connectionEnded(R.string.unable_connect);
            return;
        }
        mState = STATE_CONNECTED;
        mConnectedThread.start();

        // The device name travels in a Bundle under DEVICE_NAME, so the screen can show which
        // printer is connected.
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Called from the worker threads; it takes the service lock so that the reset to NONE can't
     * interleave with connect or stop.
     */
    private synchronized void connectionEnded(int toastId) {
        mState = STATE_NONE;
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putInt(TOAST, toastId);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close() of socket failed", e);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private final boolean mSecure;
        /**
         * Volatile because cancel runs on another thread and must see the socket that run created
         * in order to close it.
         */
        private volatile BluetoothSocket mSocket;
        private volatile boolean mCanceled;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mDevice = device;
            mSecure = secure;
        }

        public void run() {
            try {
                // The insecure variant opens the link without requiring an authenticated
                // connection.
                mSocket = mSecure ? mDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                        : mDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the link is up or fails; a cancel from another thread closes the
                // socket and makes this throw.
                mSocket.connect();
            } catch (IOException e) {
                Log.e(TAG, "unable to connect", e);
                if (mSocket != null) {
                    closeQuietly(mSocket);
                }
                // A failure caused by cancel is not reported, so stop or a newer connect doesn't
                // get an "unable to connect" toast that would also reset its state.
                if (!mCanceled) {
                    connectionEnded(R.string.unable_connect);
                }
                return;
            }
            // The cancel check and the handover share the lock that the callers of cancelThreads
            // hold. A cancel therefore either comes first, and the socket is closed here, or comes
            // after the ConnectedThread is registered, and then closes that thread.
            synchronized (BluetoothPrintService.this) {
                if (mCanceled) {
                    closeQuietly(mSocket);
                    return;
                }
                connected(mSocket, mDevice);
            }
        }

        void cancel() {
            mCanceled = true;
            if (mSocket != null) {
                closeQuietly(mSocket);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mInStream;
        private final OutputStream mOutStream;
        private volatile boolean mCanceled;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mSocket = socket;
            mInStream = socket.getInputStream();
            mOutStream = socket.getOutputStream();
        }

        public void run() {
            // One buffer serves every read; each message gets a clone, so the handler never sees
            // bytes overwritten by the next read.
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int bytes = mInStream.read(buffer);
                    // read returns -1 at end of stream; raising an IOException sends that case
                    // down the same lost-connection path.
                    if (bytes < 0) {
                        throw new IOException("end of stream");
                    }
                    // arg1 carries the number of valid bytes in the cloned buffer; arg2 is set to
                    // -1 and carries nothing.
                    mHandler.obtainMessage(MESSAGE_READ, bytes, -1, buffer.clone()).sendToTarget();
                } catch (IOException e) {
                    if (!mCanceled) {
                        Log.e(TAG, "disconnected", e);
                        connectionEnded(R.string.connection_lost);
                    }
                    break;
                }
            }
        }

        /**
         * A failed write is only logged: the caller gets no signal and the state stays CONNECTED.
         */
        void write(byte[] buffer) {
            try {
                mOutStream.write(buffer);
                mOutStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "Exception during write", e);
            }
        }

        void cancel() {
            // The flag is set before the stream and socket are closed, so the read that this makes
            // fail in run is not reported as a lost connection.
            mCanceled = true;
            try {
                mInStream.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of input stream failed", e);
            }
            closeQuietly(mSocket);
        }
    }
}
