/*
 * Defines a Binder contract for building camera-update wrappers, together with both ends of it.
 * Stub.asInterface returns either the local implementation or a Proxy. A Proxy call writes the
 * interface token and its arguments into a pooled parcel, sends them under a fixed code, and
 * unpacks the binder in the reply as an IObjectWrapper. On the receiving side, Stub.onTransact
 * checks the token, reads the same arguments in the same order, calls the abstract method and
 * writes the result's binder back. Every method returns an IObjectWrapper and declares
 * RemoteException for a failed binder call.
 */
package com.dranetro.qrgenerator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Binder contract under the descriptor ICameraUpdateFactoryDelegate. The stub and the proxy must
 * share these transaction codes: 1 zoomIn, 2 zoomOut, 3 scrollBy, 4 zoomTo, 5 zoomBy, 6
 * zoomByWithFocus, 7 newCameraPosition, 8 newLatLng, 9 newLatLngZoom, 10 newLatLngBounds, 11
 * newLatLngBoundsWithSize.
 */
public interface ICameraUpdateFactoryDelegate extends IInterface {
  /**
   * Takes one nullable argument, so a null position reaches the implementation as null instead of
   * failing on the sending side.
   */
  com.google.android.gms.dynamic.IObjectWrapper newCameraPosition(CameraPosition cameraPosition)
    throws RemoteException;
  
  /**
   * A null latLng is carried across as null, the same way as the camera position.
   */
  com.google.android.gms.dynamic.IObjectWrapper newLatLng(LatLng latLng)
    throws RemoteException;
  
  /**
   * Padding is an int written after the bounds, so it is still sent when the bounds are null.
   */
  com.google.android.gms.dynamic.IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding)
    throws RemoteException;
  
  /**
   * Takes an explicit width and height as well as padding; all three ints travel after the bounds.
   */
  com.google.android.gms.dynamic.IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding)
    throws RemoteException;
  
  /**
   * Pairs a nullable position with a zoom float; only the position may be null.
   */
  com.google.android.gms.dynamic.IObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
    throws RemoteException;
  
  /**
   * Takes two floats and no objects, so nothing in this call can be null on the wire.
   */
  com.google.android.gms.dynamic.IObjectWrapper scrollBy(float x, float y)
    throws RemoteException;
  
  /**
   * Takes a single float, with a wire form identical to zoomTo's apart from the code.
   */
  com.google.android.gms.dynamic.IObjectWrapper zoomBy(float amount)
    throws RemoteException;
  
  /**
   * The focus coordinates travel as ints after the amount float.
   */
  com.google.android.gms.dynamic.IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY)
    throws RemoteException;
  
  /**
   * Sends nothing but the interface token.
   */
  com.google.android.gms.dynamic.IObjectWrapper zoomIn()
    throws RemoteException;
  
  /**
   * Like zoomIn, the call body holds only the token.
   */
  com.google.android.gms.dynamic.IObjectWrapper zoomOut()
    throws RemoteException;
  
  /**
   * Sends one float under a different code from zoomBy.
   */
  com.google.android.gms.dynamic.IObjectWrapper zoomTo(float zoom)
    throws RemoteException;
  
  /**
   * Receiving side. It unpacks arguments from the incoming parcel and calls the matching method on
   * this object.
   */
  public static abstract class Stub extends Binder
    implements ICameraUpdateFactoryDelegate {
    /**
     * Returns null for a null binder. When the binder lives in this process and is registered
     * under this descriptor, it returns that object. Otherwise it returns a proxy that marshals
     * every call.
     */
    public static ICameraUpdateFactoryDelegate asInterface(IBinder binder) {
      ICameraUpdateFactoryDelegate delegate;
      if (binder == null) {
      	delegate = null;
      } else {
	      // This descriptor string must match the token that Proxy writes and that onTransact
	      // enforces, or the local lookup and the token checks stop agreeing.
	      IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
	      // The type check stops a local object registered under the descriptor, but not
	      // implementing this interface, from being cast.
	      if (local != null && (local instanceof ICameraUpdateFactoryDelegate)) {
	        delegate = (ICameraUpdateFactoryDelegate)local;
	      } else {
		      // A proxy is also made for a local binder registered under another interface, so its
		      // calls still pass through onTransact.
		      delegate = new Proxy(binder);
	      }
      }
      return delegate;
    }

    /**
     * Transactions from other processes arrive on Binder pool threads, so the abstract methods can
     * run concurrently with each other.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Every handled case sets result to true; only the default branch can report false.
      boolean result;
      // Case labels must equal the codes the proxy passes to transact. A mismatch sends a call to
      // the wrong method, which then misreads its arguments.
      switch(code) {
      case 1:
      	{
        // Rejects a parcel whose interface token is not this descriptor, before any argument is
        // read.
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        // An exception thrown by the implementation skips the reply writes below and leaves it to
        // Binder's transaction handling.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = zoomIn();
        // Success is marked ahead of the result, so the proxy's readException finds no error
        // before it reads the binder.
        reply.writeNoException();
        IBinder binder = null;
        // A null result is sent as a null binder instead of failing.
        if (returnValue != null) binder = returnValue.asBinder();
        // writeStrongBinder passes a reference to the live object, so the caller gets a handle to
        // the wrapper itself, not a copy of its state.
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		// Same shape as case 1: no arguments, a token check, then the wrapper's binder.
		case 2:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.IObjectWrapper returnValue = zoomOut();
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 3:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        // Java evaluates arguments left to right, so the two floats are read in the order the
        // proxy wrote them, x then y.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = scrollBy(data.readFloat(), data.readFloat());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		// zoomTo reads one float; case 5 reads the same layout and differs only in the method it
		// calls.
		case 4:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.IObjectWrapper returnValue = zoomTo(data.readFloat());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 5:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.IObjectWrapper returnValue = zoomBy(data.readFloat());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 6:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        // The same left-to-right rule reads the float first and then the two ints, matching the
        // proxy's write order.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = zoomByWithFocus(data.readFloat(), data.readInt(), data.readInt());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 7:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        CameraPosition value = null;
        // A leading int of 0 marks a null argument. Only a non-zero flag is followed by the
        // object's fields.
        if (data.readInt() != 0) value = CameraPosition.CREATOR.createFromParcel(data);
        // The implementation receives null when the flag was 0, so it must accept a null position.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = newCameraPosition(value);
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 8:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLng value = null;
        // Uses the same 0/1 presence flag as case 7, read through LatLng's CREATOR.
        if (data.readInt() != 0) value = LatLng.CREATOR.createFromParcel(data);
        com.google.android.gms.dynamic.IObjectWrapper returnValue = newLatLng(value);
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 9:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLng value = null;
        if (data.readInt() != 0) value = LatLng.CREATOR.createFromParcel(data);
        // The flag and the LatLng fields were consumed above, so the zoom float is the next value
        // in the parcel.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = newLatLngZoom(value, data.readFloat());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 10:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLngBounds value = null;
        if (data.readInt() != 0) value = LatLngBounds.CREATOR.createFromParcel(data);
        // The padding int comes after the bounds data, so it is read only once the bounds are
        // consumed.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = newLatLngBounds(value, data.readInt());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 11:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        LatLngBounds value = null;
        if (data.readInt() != 0) value = LatLngBounds.CREATOR.createFromParcel(data);
        // Width, height and padding follow the bounds in that order.
        com.google.android.gms.dynamic.IObjectWrapper returnValue = newLatLngBoundsWithSize(value, data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		// Answers the descriptor query without reading any data.
		case IBinder.INTERFACE_TRANSACTION:
        // Replies with the descriptor alone; no writeNoException precedes it in this case.
        reply.writeString("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        result = true;
			break;
		default:
	        // Codes not listed go to Binder's default handling, which reports them as not handled.
	        result = super.onTransact(code, data, reply, flags);
			break;
      }
      return result;
    }
    
    /**
     * Sending side. It writes each call into a parcel and waits on the remote binder for the
     * reply.
     */
    private static class Proxy
      implements ICameraUpdateFactoryDelegate {
      /**
       * The remote binder that every call transacts on; asBinder returns it, so this proxy can be
       * passed on as the same binder.
       */
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      /**
       * Every Proxy method repeats this sequence of token, arguments, transact, readException and
       * binder read; only the code and the arguments differ.
       */
      @Override
      public com.google.android.gms.dynamic.IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        // Both parcels come from a pool. The finally block returns them even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          // The token must be written first, because the receiving side checks it before reading
          // anything else.
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Writes flag 1 then the object, or flag 0 alone for null, mirroring the reads for code
          // 7.
          if (cameraPosition != null) {
            data.writeInt(1);
            cameraPosition.writeToParcel(data, 0);
          } else {
	          data.writeInt(0);
          }
          // Flags 0 make this a two-way call, so the reply is filled before transact returns.
          this.mRemote.transact(7, data, reply, 0);
          // Rethrows an exception the remote side wrote in place of a result, before the binder is
          // read.
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          // The reply is recycled first and the data second; neither parcel may be used after this
          // point.
          reply.recycle();
          data.recycle();
        }
        // result is assigned only inside the try block, so any exception there leaves the method
        // before this return.
        return result;
      }
  
      @Override
      public com.google.android.gms.dynamic.IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        // Same layout as newCameraPosition: the token, the presence flag, then the LatLng's own
        // parcel data.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLng != null) {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          } else {
	          data.writeInt(0);
          }

          // Code 8 must match the newLatLng case in onTransact.
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          // The reply holds one strong binder, which is turned into an IObjectWrapper on this
          // side.
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      /**
       * Unlike the single-object calls, the bounds calls append ints after the optional bounds
       * block.
       */
      @Override
      public com.google.android.gms.dynamic.IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding)  throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLngBounds != null) {
            data.writeInt(1);
            latLngBounds.writeToParcel(data, 0);
          } else {
	          data.writeInt(0);
          }
          // Padding goes after the bounds, matching the read order for code 10.
          data.writeInt(padding);
          // Code 10 is the padding-only variant; code 11 adds width and height.
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // A null bounds writes only the 0 flag, and the three ints follow it directly.
          if (latLngBounds != null) {
            data.writeInt(1);
            latLngBounds.writeToParcel(data, 0);
          } else {
	          data.writeInt(0);
          }
          // Width, height and padding are written in the order code 11 reads them.
          data.writeInt(width);
          data.writeInt(height);
          data.writeInt(padding);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // A null latLng writes just the 0 flag, and the zoom float then sits right after it.
          if (latLng != null) {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          } else {
	          data.writeInt(0); 
          }
          // The zoom float must follow the LatLng block, because code 9 reads it last.
          data.writeFloat(zoom);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper scrollBy(float x, float y) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // x goes before y, matching the two left-to-right reads for code 3.
          data.writeFloat(x);
          data.writeFloat(y);
          // No presence flags are needed, since both arguments are primitives.
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper zoomBy(float amount) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          data.writeFloat(amount);
          // Code 5 belongs to zoomBy and code 4 to zoomTo. The two single-float calls differ
          // only by code, so swapping them silently changes behaviour.
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Amount comes first, then focusX and focusY, matching code 6.
          data.writeFloat(amount);
          data.writeInt(focusX);
          data.writeInt(focusY);
          // Swapping focusX and focusY would go unnoticed by the receiver, since both are plain
          // ints read by position.
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper zoomIn() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Only the token is sent; the reply carries the whole result.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();

          // The binder read here is null when the remote zoomIn returned null, since the stub
          // writes a null binder in that case.
          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper zoomOut() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Differs from zoomIn only in using code 2.
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();

          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public com.google.android.gms.dynamic.IObjectWrapper zoomTo(float zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.IObjectWrapper result;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          data.writeFloat(zoom);
          // Code 4, not 5, makes the remote side call zoomTo instead of zoomBy.
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();

          result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }
}
