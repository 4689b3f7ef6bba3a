/*
 * Turns a list of JSON strings describing job recipients into a flat, grouped list for display.
 * generateActiveMailboxes parses each object into an enabled Mailbox, keeping only those with a
 * recipient name. findMailboxes then lays them out in order. First comes a disabled "System"
 * header, then the general mailboxes. After that, each distinct job folder gets a disabled header
 * with its job mailboxes beneath it. Headers carry an empty JobRecipient and enabled=false, which
 * sets them apart from parsed entries.
 */
package com.dranetro.common.model;

import com.dranetro.common.session.SessionManager;
import com.dranetro.gsimobilewslib.communications.JobRecipient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mailbox {
    private String title = "";
    private JobRecipient box = null;
    private boolean enabled = false;

    public Mailbox(final String title, final JobRecipient box, final boolean enabled) {
        this.title = title;
        this.box = box;
        this.enabled = enabled;
    }

    /**
     * Null, empty or unparseable input still returns a one-element list holding only the System
     * header.
     */
    public static ArrayList<Mailbox> findMailboxes(ArrayList<String> alMailboxListJSON) {
        SessionManager.getInstance().log("MRLFG", "findMailboxes ---- START");
        ArrayList<Mailbox> alMailLinksForGroup = new ArrayList<Mailbox>();

        ArrayList<Mailbox> temp = generateActiveMailboxes(alMailboxListJSON);

        /***
         * Add the system container position 1
         */
        alMailLinksForGroup.add(new Mailbox("System", new JobRecipient(), false));

        SessionManager.getInstance().log("MRLFG", "findMailboxes ---- temp:" + ((temp != null) ? temp : ""));
        // A general mailbox needs a RecipientID containing "mb", job id 0 and a blank job title.
        // Entries with job id 0 that fail this test appear nowhere in the result.
        if (temp != null && temp.size() > 0) {
            for (Mailbox mbx : temp) {
                if (mbx != null) {
                    if (mbx.getBox() != null) {
                        if (mbx.getBox().getRecipientId() != null) {
                            if (mbx.getBox().getRecipientId().contains("mb")) {
                                if (mbx.getBox().getJobId() == 0) {
                                    if (mbx.getBox().getJobTitle() == null || "".equals(mbx.getBox().getJobTitle().trim())) {
                                        /***
                                         * Add mailbox position 2
                                         */
                                        alMailLinksForGroup.add(mbx);
                                    }
                                }
                            }
                        }
                    }
                }
            } // end of all items
        }

        /***
         * Extract all existing tagged folders
         */
        boolean flag = false;
        int intCnt1 = 0;

        // Distinct folder names in first-seen order, each in the form produced by describe. The
        // entries are built from every parsed mailbox whose job id is above 0, whatever its
        // RecipientID.
        ArrayList<String> alFolderNameList = new ArrayList<String>();

        if (temp != null && temp.size() > 0) {
            for (Mailbox mbx : temp) {
                if (mbx != null) {
                    if (mbx.getBox() != null) {
                        flag = false;
                        if (mbx.getBox().getJobId() > 0) {
                            intCnt1 = 0;
                            /***
                             * In case job id already collected then skip it
                             */
                            while (!(flag) && intCnt1 < alFolderNameList.size()) {
                                // Folder names match when equal after lowercasing and trimming, so
                                // the first spelling seen is kept. The linear scan makes the
                                // collection quadratic in the number of mailboxes.
                                flag = ((alFolderNameList.get(intCnt1) != null) && (alFolderNameList.get(intCnt1).toLowerCase().trim().equals(mbx.describe().toLowerCase().trim())));
                                intCnt1 = intCnt1 + 1;
                            }
                            if (!flag) {
                                alFolderNameList.add(mbx.describe());
                            }
                        }
                    }
                }
            } // end of all items
        }

        // For each folder, adds its header and then scans every parsed mailbox again, appending
        // those whose describe text matches. A job id with a blank title still gets a header such
        // as "ID# 7 - ", because describe is never blank, but no entry is listed under it, since
        // the inner test needs a title.
        if (temp != null && temp.size() > 0) {
            if (alFolderNameList.size() > 0) {
                for (String fl : alFolderNameList) {
                    if (fl != null && !"".equals(fl.trim())) {
                        /***
                         * Add folder position 3
                         */
                        alMailLinksForGroup.add(new Mailbox(fl, new JobRecipient(), false));

                        for (Mailbox mbx : temp) {
                            if (mbx != null) {
                                if (mbx.getBox() != null) {
                                    /***
                                     * If job title is not null or empty and job id more than 0
                                     */
                                    if (mbx.getBox().getJobTitle() != null && !"".equals(mbx.getBox().getJobTitle().trim())) {
                                        if (mbx.getBox().getJobId() > 0) {
                                            if (fl.toLowerCase().trim().equals(mbx.describe().toLowerCase().trim())) {
                                                /***
                                                 * Add mailbox
                                                 */
                                                alMailLinksForGroup.add(mbx);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } // end of null check
                } // end of for loop
            } // end of alFolderNameList.size() > 0
        } // end of check

        return alMailLinksForGroup;
    }

    /**
     * Returns an empty list for null or empty input and on any exception. In that case the stack
     * trace is printed rather than rethrown.
     */
    private static ArrayList<Mailbox> generateActiveMailboxes(ArrayList<String> alMailboxListJSON) {
        SessionManager.getInstance().log("MRLFG", "generateActiveMailboxes ---- START");
        ArrayList<Mailbox> alMailboxes = new ArrayList<Mailbox>();
        try {
            // ArrayList.toString joins the strings as "[a, b]", so the input parses as a JSON
            // array only when each element holds the text of one JSON value.
            if (alMailboxListJSON != null && alMailboxListJSON.size() != 0) {
                alMailboxes = new ArrayList<Mailbox>();
                // Create a JSON array object from the string
                JSONArray ja = new JSONArray(alMailboxListJSON.toString().trim());
                Mailbox mbx = null;
                JobRecipient recipient = null;
                JSONObject json = null;
                // Array items that are not JSON objects, including JSON null, are skipped.
                if (ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {
                        if (ja.get(i) != null) {
                            if (ja.get(i) instanceof JSONObject) {
                                json = ja.getJSONObject(i);
                                recipient = new JobRecipient();
                                if (json.has("RecipientName") && json.get("RecipientName") != null && json.get("RecipientName") instanceof String) {
                                    recipient.setRecipientName((String) json.get("RecipientName"));
                                } else {
                                    recipient.setRecipientName("");
                                }

                                if (json.has("RecipientID") && json.get("RecipientID") != null && json.get("RecipientID") instanceof String) {
                                    recipient.setRecipientId((String) json.get("RecipientID"));
                                } else {
                                    recipient.setRecipientId("");
                                }

                                // JobId must parse as an Integer. A decimal or a number outside
                                // int range parses as another type and gives 0, which puts the
                                // entry into neither group.
                                if (json.has("JobId") && json.get("JobId") != null && json.get("JobId") instanceof Integer) {
                                    recipient.setJobId(((Integer) json.get("JobId")).intValue());
                                } else {
                                    recipient.setJobId(0);
                                }

                                if (json.has("JobTitle") && json.get("JobTitle") != null && json.get("JobTitle") instanceof String) {
                                    recipient.setJobTitle((String) json.get("JobTitle"));
                                } else {
                                    recipient.setJobTitle("");
                                }

                                // Only recipients with a non-blank name are kept. These are
                                // enabled and have an empty title.
                                if (recipient.getRecipientName() != null && !"".equals(recipient.getRecipientName().trim())) {
                                    mbx = new Mailbox("", recipient, true);
                                    alMailboxes.add(mbx);
                                }
                            }
                        }
                    } // end of for loop
                } // end of check
            }
        } // end of try
        catch (Exception e) {
            e.printStackTrace();
            alMailboxes = new ArrayList<Mailbox>();
        }
        return alMailboxes;
    }

    /**
     * For job id 12 and title "Welder" this gives "ID# 12 - Welder". A null title gives "ID# 12 -
     * ".
     */
    private String describe() {
        return getBox() != null ? "ID# " + getBox().getJobId() + " - " + ((getBox().getJobTitle() != null) ? getBox().getJobTitle() : "") : "";
    }

    /**
     * Getters
     **/
    public String getTitle() {
        return title;
    }

    public JobRecipient getBox() {
        return box;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[strTitle=" + title + ",bEnabled=" + enabled + ",box=" + box + "]";
    }
}
