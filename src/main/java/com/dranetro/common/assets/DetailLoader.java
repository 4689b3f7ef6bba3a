/*
 * Reads location and occupation lists from text assets and wraps them in a bundle chosen by the
 * request's type code. load() takes four steps. It picks the bundle class, opens the asset path
 * built from the type and key, and parses the lines with one of three loops. It then appends one
 * letter header for each initial letter found among the keys. The loader keeps no state between
 * calls other than the asset manager and the request, which the constructor captures once.
 */
package com.dranetro.common.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataBundle;
import com.dranetro.common.model.DetailDataHeader;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.location.LocationDataBundle;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.MocDataBundle;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.OnetDataBundle;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.model.occupation.SocDataBundle;
import com.dranetro.common.util.TextUtils2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads location and occupation lists from the asset files.
 * Type codes: 10 areas, 11 cities, 12 counties, 13 zip codes, 14 given MOC values,
 * 15 MOC occupations, 16 occupation titles, 17 O*NET entries, 20 countries.
 */
public class DetailLoader {

    /**
     * Null when the context is null; load() then skips all reading and returns an empty default
     * bundle.
     */
    private AssetManager assets;
    private DetailRequest request;

    public DetailLoader(Context context, DetailRequest request)
    {
        assets = context != null ? context.getAssets() : null;
        this.request = request;
    }

    /**
     * Returns the parsed bundle, a typed bundle with no data set if reading threw after the bundle
     * was made, or a plain bundle when there is no asset manager or request.
     */
    public DetailDataBundle load()
    {
        DetailDataBundle result;
        if (assets != null && request != null) {
            // Left null until the bundle is constructed, so the check after the try can tell that
            // construction never happened.
            result = null;
            InputStream file = null;
            BufferedReader reader = null;
            boolean spanish = request.isSpanish();
            // A null key becomes an empty string so the toUpperCase, trim and replace calls below
            // cannot throw on null.
            String key = (request.getKey() != null ? request.getKey() : "");
            try {
                ArrayList<DetailData> list = new ArrayList<>();
                // Types 14 and 15 get a MocDataBundle, 16 a SocDataBundle, 17 an OnetDataBundle,
                // and every other code (10 to 13, 20 and any unknown value) a LocationDataBundle.
                if (request.getType() == 14) {
                    result = new MocDataBundle(request.getType());
                } else if (request.getType() == 15) {
                    result = new MocDataBundle(request.getType());
                } else if (request.getType() == 16) {
                    result = new SocDataBundle(request.getType());
                } else if (request.getType() == 17) {
                    result = new OnetDataBundle(request.getType());
                } else {
                    result = new LocationDataBundle(request.getType());
                }

                // Unknown type codes match no case, so file and reader stay null, no loop runs and
                // the list stays empty apart from headers.
                switch (request.getType()) {
                    case 10:
                        file = assets.open("admin/areas.txt");
                        break;
                    case 11:
                        // The key is uppercased, trimmed and passed through
                        // TextUtils2.stripNonLetters before it becomes the name of the cities/
                        // file.
                        String cityKey = key.toUpperCase().trim();
                        cityKey = TextUtils2.stripNonLetters(cityKey);
                        file = assets.open("cities/" + cityKey + ".txt");
                        break;
                    case 12:
                        // Zip and county files are named by the uppercased, trimmed key; for
                        // example, key " ca " opens "counties/CA.txt".
                        file = assets.open("counties/" + key.toUpperCase().trim() + ".txt");
                        break;
                    case 13:
                        file = assets.open("zips/" + key.toUpperCase().trim() + ".txt");
                        break;
                    case 20:
                        file = assets.open("countries/" + (spanish ? "countries_es" : "countries") + ".txt");
                        break;
                    case 17:
                        // Types 17 and 16 open the reader here, and that non-null reader sends
                        // parsing into the first loop below.
                        file = assets.open((spanish ? "onet-es/" : "onet/") + key.trim() + ".txt");
                        reader = new BufferedReader(new InputStreamReader(file));
                        break;
                    case 16:
                        file = assets.open((spanish ? "onet-es/onet_titles.txt" : "onet/onet_titles.txt"));
                        reader = new BufferedReader(new InputStreamReader(file));
                        break;
                    case 15:
                        // Only spaces are removed and the key is lowercased; for example, key "Air
                        // Force" opens "mcode/airforce.txt".
                        file = assets.open("mcode/" + key.toLowerCase().replace(" ", "") + ".txt");
                        break;
                    case 14:
                        // Type 14 opens no file; each non-blank entry of the request's values is
                        // trimmed and added directly, while null or blank entries are skipped.
                        String[] values = request.getValues();
                        if (values != null && values.length > 0) {
                            for (String value : values) {
                                if (value != null && !"".equals(value.trim())) {
                                    list.add(new MocData(14, value.trim()));
                                }
                            }
                        }
                        break;
                }

                String line;
                // Three parsing paths follow: the reader path for types 16 and 17, the location
                // path for any other type that opened a file except 15, and the MOC path for type
                // 15.
                if (reader != null) {
                    while ((line = reader.readLine()) != null) {
                        if (!"".equals(line.trim())) {
                            if (request.getType() == 17) {
                                // Lines without a pipe are skipped. Because split drops trailing
                                // empty fields, "abc|" yields one field and is also skipped. For
                                // "abc|Title", the data is built as OnetData(key, "Title", "abc").
                                if (line.contains("|")) {
                                    String[] data = line.split("\\|");
                                    if (data.length > 1) {
                                        OnetData onetData = new OnetData(key.trim(), (data[1] != null ? data[1].trim() : ""), (data[0] != null ? data[0].trim() : ""));
                                        list.add(onetData);
                                    }
                                }
                            } else if (request.getType() == 16) {
                                // The title list uses the same two-field rule without the key; for
                                // example, "abc|Title" becomes SocData("Title", "abc").
                                if (line.contains("|")) {
                                    String[] data = line.split("\\|");
                                    if (data.length > 1) {
                                        SocData socData = new SocData((data[1] != null ? data[1].trim() : ""), (data[0] != null ? data[0].trim() : ""));
                                        list.add(socData);
                                    }
                                }
                            }
                        }
                    }
                } else if (file != null && request.getType() != 15) {
                    reader = new BufferedReader(new InputStreamReader(file));
                    while ((line = reader.readLine()) != null) {
                        if (!"".equals(line.trim())) {
                            if (line.contains("|")) {
                                String[] data = line.split("\\|");
                                // For "X|Y", this builds LocationData("Y", "X", "", type), with
                                // the second field passed first.
                                if (data.length >= 2) {
                                    LocationData locationData = new LocationData((data[1] != null ? data[1].trim() : ""), (data[0] != null ? data[0].trim() : ""), "", request.getType());
                                    list.add(locationData);
                                } else {
                                    // This handles a pipe with under two fields left after split,
                                    // such as "X|". The whole trimmed line is then used as both
                                    // values.
                                    LocationData locationData = new LocationData(line.trim(), line.trim(), "", request.getType());
                                    list.add(locationData);
                                }
                            } else {
                                // A line with no pipe uses the trimmed line twice and carries the
                                // uppercased key as the third value.
                                LocationData locationData = new LocationData(line.trim(), line.trim(), key.toUpperCase().trim(), request.getType());
                                list.add(locationData);
                            }
                        }
                    }
                } else if (request.getType() == 15 && file != null) {
                    reader = new BufferedReader(new InputStreamReader(file));
                    while ((line = reader.readLine()) != null) {
                        if (!"".equals(line.trim())) {
                            MocData mocData = new MocData(request.getType());
                            if (line.contains("|")) {
                                String[] data = line.split("\\|");
                                // At least five fields are needed. For "a|b|c|d|e", the key
                                // becomes "c b" and the data becomes "e"; fields 0 and 3 are
                                // ignored. The branch name is the raw key, neither trimmed nor
                                // case-changed.
                                if (data.length >= 5) {
                                    mocData.setKey((data[2] != null ? data[2].trim() : "") + " " + (data[1] != null ? data[1].trim() : ""));
                                    mocData.setData((data[4] != null ? data[4].trim() : ""));
                                    mocData.setBranchName(key);
                                    list.add(mocData);
                                }
                            }
                        }
                    }
                }

                // Adds a letter header for every letter that starts at least one key
                if (list.size() > 0 && request.getType() != 13 && request.getType() != 14) {
                    // For each letter, the list is scanned until the first key whose first
                    // character equals that letter. Matching is case-sensitive, so keys that start
                    // with a lowercase letter, a digit or a space produce no header. Headers are
                    // appended after the data in A to Z order, and zip codes (13) and given MOC
                    // values (14) never get headers.
                    String[] headers = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
                    ArrayList<DetailDataHeader> sectionList = new ArrayList<>();
                    for (String header : headers) {
                        if (header != null && !"".equals(header.trim())) {
                            for (DetailData locationData : list) {
                                if (locationData != null && locationData.getKey() != null && !"".equals(locationData.getKey().trim())) {
                                    // The blank-key check above guarantees the key has at least
                                    // one character, so substring(0, 1) cannot throw.
                                    String firstChar = locationData.getKey().substring(0, 1);
                                    if (firstChar.contains(header.trim())) {
                                        sectionList.add(new DetailDataHeader(header.trim()));
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    list.addAll(sectionList);
                }

                // Reached only when nothing above threw; otherwise the bundle keeps no list.
                result.setKeyValueData(list);
            } catch (Exception ex) {
                // Any failure, including a missing asset file from assets.open, is printed and
                // swallowed rather than passed to the caller.
                ex.printStackTrace();
            } finally {
                // The reader and stream are closed whichever path ran, and failures while closing
                // are printed but not rethrown.
                try {
                    if (reader != null) reader.close();
                    if (file != null) file.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Covers an exception thrown before any bundle was assigned.
            if (result == null) result = new DetailDataBundle(request.getType());
        } else {
            result = new DetailDataBundle();
        }
        return result;
    }

}
