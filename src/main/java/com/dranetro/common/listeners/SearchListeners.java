/*
 * Groups the callback interfaces that search screens use to pass indices, objects, values, views,
 * filters, messages and status back to their hosts. The three large contracts at the end each
 * extend BundleCallbacks, MessageCallbacks and StatusCallbacks. An implementer of any of them must
 * therefore also supply reset, deliverBundle, deliverNamedIndex, isValueSet, showMessage,
 * reportStatus and finishStatus, along with its own methods.
 */
package com.dranetro.common.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dranetro.common.model.PageState;
import com.dranetro.common.model.Preset;
import com.dranetro.common.model.PositionedView;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.location.MapJobPin;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.gsimobilewslib.communications.JobRecipient;
import com.dranetro.gsimobilewslib.model.EditableRecord;
import com.dranetro.gsimobilewslib.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;

import java.util.ArrayList;

public class SearchListeners {

    public interface IndexCallbacks
    {
        void deliverIndex(int index);
    }

    public interface ObjectCallbacks
    {
        void deliverObject(Object obj);
    }

    public interface ResetCallbacks
    {
        void reset();
    }

    public interface StatusCallbacks
    {
        /**
         * Carries two flags and a message; finishStatus is a separate call with no arguments.
         */
        void reportStatus(boolean status, boolean occurred, String message);
        void finishStatus();
    }

    public interface ModelCallbacks
    {
        void deliverModel(PositionedView view);
    }

    public interface ViewCallbacks
    {
        void deliverSelection(int viewId, int position);
        void onViewEvent(View source, int viewId, int position);
        void onNamedToggle(String key, boolean on);
        /**
         * Its parameters match AdapterView.OnItemLongClickListener.onItemLongClick, and it is the
         * only method here that returns a boolean to the caller.
         */
        boolean onItemLongPressed(AdapterView<?> parent, View view, int position, long id);
    }

    public interface ToggleCallbacks
    {
        void onToggle(boolean on, int id);
    }

    /**
     * Extending ResetCallbacks adds reset() to every implementer, including the three contracts
     * below that extend this one.
     */
    public interface BundleCallbacks extends ResetCallbacks
    {
        void deliverBundle(int what, Bundle bundle);
        void deliverNamedIndex(String key, int index);
        /**
         * Lets the sender ask the host whether a value is already set for a key, instead of only
         * pushing data to it.
         */
        boolean isValueSet(String key);
    }

    public interface FilterCallbacks {
        void applyFilter(int type);
        void applyNamedFilter(String item, boolean value);
    }

    public interface MessageCallbacks {
        void showMessage(boolean secure, String message);
    }

    public interface ValueCallbacks {
        void deliverValue(Object value);
        void deliverText(String text);
        void deliverKeyedValue(int type, Object value);
    }

    /**
     * The largest contract: it delivers occupation, location, coordinate, search header, request,
     * pin and state objects, and many single integers, each through its own method.
     */
    public interface StringCallbacks extends BundleCallbacks, MessageCallbacks, StatusCallbacks {
        void deliverJobHeader(int what, VosJobDetailHeader header);
        void deliverMoc(int type, MocData moc);
        void deliverSoc(int type, SocData locData);
        void deliverCoordinates(int type, GeoCoordinates coords);
        void deliverSearchHeader(int type, VosJobSearchHeader header);
        void deliverSearchHeaderFlag(int type, VosJobSearchHeader header, boolean custom);
        void deliverSearchRequest(int type, VosJobSearchRequest request);
        void deliverPairText(int type, String text, String other);
        void deliverOnetList(int what, ArrayList<OnetData> list);
        void deliverLocation(int what, boolean isCity, LocationData locData);
        void deliverPageState(PageState properties);
        void deliverPreset(Preset preset);
        void deliverDetailRequest(VosJobDetailRequest request);
        void deliverStringPair(String data, String selection);
        void deliverStringQuad(String data, String selection, String placeholder, boolean isSelection);
        void deliverPins(ArrayList<MapJobPin> pins);
        /**
         * One of the few methods here that returns a value; it hands the host's current office
         * header back to the caller.
         */
        OfficeHeader getCurrentHeader();
        void deliverRequestFlags(boolean custom, VosJobSearchRequest request, boolean leavePosition);
        void deliverIdText(int id, String text);
        void deliverIndexedHeader(int index, VosJobSearchHeader header);
        void deliverIndexedText(int index, String text);
        void deliverIntPair(int previous, int next);
        void deliverPosition(int index);
        void deliverCount(int index);
        void deliverMode(int index);
        void deliverState(int index);
        void deliverOption(int index);
        void deliverLevel(int index);
        void deliverCode(int index);
        void clearData();
    }

    /**
     * Delivers a search response, search parameters and page details, and toggles the searching
     * state through setSearching.
     */
    public interface JobSearchCallbacks extends BundleCallbacks, MessageCallbacks, StatusCallbacks
    {
        void deliverSearchResponse(JobRecipient response);
        void deliverSearchParams(String title, String detailsTitle, String detailsItem, boolean localHeader, boolean showPins);
        void deliverSearchPageFlags(int number, String title, boolean localHeader, boolean unused);
        void deliverSearchPage(int number, String title);
        void setSearching(boolean searching);
    }

    /**
     * Delivers a job record and titled detail values of several kinds; clearDetail resets the
     * detail view's data.
     */
    public interface JobDetailCallbacks extends BundleCallbacks, MessageCallbacks, StatusCallbacks
    {
        void deliverDetailModel(EditableRecord model);
        void deliverDetailObject(int type, String title, Object data);
        void deliverDetailCode(int type, String title, int position);
        void deliverDetailStatus(int type, String title, int status);
        void deliverDetailText(int type, String title, String details);
        void deliverDetailPair(int type, String title, int state);
        void deliverDetailTitle(String title);
        void deliverDetailIndex(String tag, int index);
        void clearDetail();
    }
}
