/*
 * Wraps a native GSM codec: open creates a handle, close destroys it and resets it to zero, and
 * encode and decode pass buffers for that handle to native code.
 */
package com.pelnerio.lib;

public class AudioCodec {
	private int mHandle = 0;
	
	public void open() {
		mHandle = nativeCreateGsm();
	}
	
	public void close() {
		if (mHandle != 0) {
			nativeDestroyGsm(mHandle);
			mHandle = 0;
		}
	}
	
	public void gsmEncode(byte[] dst, byte[] src, int block_no) {
		// Before open or after close the handle is zero, so the call leaves dst untouched.
		if(mHandle != 0) {
			nativeGsmEncode(mHandle, dst, src, block_no);
		}
	}
	
	public void gsmDecode(byte[] dst, byte[] src, int block_no) {
		if(mHandle != 0) {
			nativeGsmDecode(mHandle, dst, src, block_no);
		}
	}
	
	private native int nativeCreateGsm();
	private native void nativeDestroyGsm(int handle);
	private native void nativeGsmEncode(int handle, byte[] dst, byte[] src, int block_no);
	private native void nativeGsmDecode(int handle, byte[] dst, byte[] src, int block_no);
	
	static {
		System.loadLibrary("Codec");
	}
}
