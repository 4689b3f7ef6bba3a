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
 * share these transaction codes: 1 a(), 2 b(), 3 a(float, float), 4 a(float), 5 b(float), 6
 * a(float, int, int), 7 CameraPosition, 8 LatLng, 9 LatLng with float, 10 bounds with one int, 11
 * bounds with three ints.
 */
public interface a extends IInterface {
  com.google.android.gms.dynamic.c a(CameraPosition paramCameraPosition)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(LatLng paramLatLng)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(LatLngBounds paramLatLngBounds, int paramInt)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(LatLngBounds paramLatLngBounds, int paramInt1, int paramInt2, int paramInt3)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(LatLng paramLatLng, float paramFloat)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(float paramFloat1, float paramFloat2)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c b(float paramFloat)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(float paramFloat, int paramInt1, int paramInt2)
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a()
    throws RemoteException;
  
  com.google.android.gms.dynamic.c b()
    throws RemoteException;
  
  com.google.android.gms.dynamic.c a(float paramFloat)
    throws RemoteException;
  
  /**
   * Receiving side. It unpacks arguments from the incoming parcel and calls the matching method on
   * this object.
   */
  public static abstract class a_2 extends Binder
    implements a {
    /**
     * Returns null for a null binder. When the binder lives in this process and is registered
     * under this descriptor, it returns that object. Otherwise it returns a proxy that marshals
     * every call.
     */
    public static a a(IBinder paramIBinder) {
      Object localObject = null;
      a localDelegate;
      if (paramIBinder == null) {
      	localDelegate = (a)localObject;
      } else {
	      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
	      // The type check stops a local object registered under the descriptor, but not
	      // implementing this interface, from being cast.
	      if (localIInterface != null && (localIInterface instanceof a)) {
	        localDelegate = (a)localIInterface;
	      } else {
		      localDelegate = new a_3(paramIBinder);
	      }
      }
      return localDelegate;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean result;
      // Case labels must equal the codes the proxy passes to transact. A mismatch sends a call to
      // the wrong method, which then misreads its arguments.
      switch(code) {
      case 1:
      	{
        // Rejects a parcel whose interface token is not this descriptor, before any argument is
        // read.
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.c returnValue = a();
        // Success is marked ahead of the result, so the proxy's readException finds no error
        // before it reads the binder.
        reply.writeNoException();
        IBinder binder = null;
        // A null result is sent as a null binder instead of failing.
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 2:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.c returnValue = b();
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
        com.google.android.gms.dynamic.c returnValue = a(data.readFloat(), data.readFloat());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		case 4:
      	{
        data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        com.google.android.gms.dynamic.c returnValue = a(data.readFloat());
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
        com.google.android.gms.dynamic.c returnValue = b(data.readFloat());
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
        com.google.android.gms.dynamic.c returnValue = a(data.readFloat(), data.readInt(), data.readInt());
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
        if (data.readInt() != 0) value = (CameraPosition)CameraPosition.CREATOR.createFromParcel(data);
        com.google.android.gms.dynamic.c returnValue = a(value);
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
        if (data.readInt() != 0) value = (LatLng)LatLng.CREATOR.createFromParcel(data);
        com.google.android.gms.dynamic.c returnValue = a(value);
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
        if (data.readInt() != 0) value = (LatLng)LatLng.CREATOR.createFromParcel(data);
        com.google.android.gms.dynamic.c returnValue = a(value, data.readFloat());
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
        if (data.readInt() != 0) value = (LatLngBounds)LatLngBounds.CREATOR.createFromParcel(data);
        // The padding int comes after the bounds data, so it is read only once the bounds are
        // consumed.
        com.google.android.gms.dynamic.c returnValue = a(value, data.readInt());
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
        if (data.readInt() != 0) value = (LatLngBounds)LatLngBounds.CREATOR.createFromParcel(data);
        // Width, height and padding follow the bounds in that order.
        com.google.android.gms.dynamic.c returnValue = a(value, data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        IBinder binder = null;
        if (returnValue != null) binder = returnValue.asBinder();
        reply.writeStrongBinder(binder);
        result = true;
      	}
			break;
		// Answers the descriptor query without reading any data.
		case 1598968902: // Binder.INTERFACE_TRANSACTION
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
    private static class a_3
      implements a {
      private IBinder a_4;

      a_3(IBinder remote) {
        this.a_4 = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.a_4;
      }

      @Override
      public com.google.android.gms.dynamic.c a(CameraPosition cameraPosition) throws RemoteException {
        // Both parcels come from a pool. The finally block returns them even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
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
          this.a_4.transact(7, data, reply, 0);
          // Rethrows an exception the remote side wrote in place of a result, before the binder is
          // read.
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }
  
      @Override
      public com.google.android.gms.dynamic.c a(LatLng latLng) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLng != null) {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          } else {
	          data.writeInt(0);
          }

          this.a_4.transact(8, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(LatLngBounds latLngBounds, int padding)  throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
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
          this.a_4.transact(10, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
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
          this.a_4.transact(11, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          if (latLng != null) {
            data.writeInt(1);
            latLng.writeToParcel(data, 0);
          } else {
	          data.writeInt(0); 
          }
          // The zoom float must follow the LatLng block, because code 9 reads it last.
          data.writeFloat(zoom);
          this.a_4.transact(9, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(float x, float y) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // x goes before y, matching the two left-to-right reads for code 3.
          data.writeFloat(x);
          data.writeFloat(y);
          this.a_4.transact(3, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c b(float amount) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          data.writeFloat(amount);
          // Code 5 belongs to b(float) and code 4 to a(float). The two single-float calls differ
          // only by code, so swapping them silently changes behaviour.
          this.a_4.transact(5, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(float amount, int focusX, int focusY) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          // Amount comes first, then focusX and focusY, matching code 6.
          data.writeFloat(amount);
          data.writeInt(focusX);
          data.writeInt(focusY);
          this.a_4.transact(6, data, reply, 0);
          reply.readException();
          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          this.a_4.transact(1, data, reply, 0);
          reply.readException();

          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c b() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          this.a_4.transact(2, data, reply, 0);
          reply.readException();

          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }

      @Override
      public com.google.android.gms.dynamic.c a(float zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        com.google.android.gms.dynamic.c localC;
        try {
          data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
          data.writeFloat(zoom);
          this.a_4.transact(4, data, reply, 0);
          reply.readException();

          localC = com.google.android.gms.dynamic.c.a.a(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }
        return localC;
      }
    }
  }
}
