/*
 * Wraps an integer process state, maps the values 1 to 8 to readable names for toString, and
 * reports whether the state counts as final.
 */
package com.dranetro.common.session;

public class ProcessState {

    public ProcessState(int state) {
        this.state = state;
    }

    /**
     * Any value outside 1 to 8, including 0 and negatives, maps to "INDETERMINATE".
     */
    private String getStateName() {
        String processName;
        switch (state) {
            case 1:
                processName = "CREATE";
                break;
            case 2:
                processName = "START";
                break;
            case 3:
                processName = "RESUME";
                break;
            case 4:
                processName = "POST RESUME";
                break;
            case 5:
                processName = "PAUSE";
                break;
            case 6:
                processName = "STOP";
                break;
            case 7:
                processName = "FINISH";
                break;
            case 8:
                processName = "SAVE";
                break;
            default:
                processName = "INDETERMINATE";
                break;
        }
        return processName;
    }

    public boolean isFinalState() {
        // States 6, 7 and 8 (STOP, FINISH, SAVE) are final; every other value, unknown ones
        // included, is not.
        return state == 6 || state == 8 || state == 7;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // For state 3 this produces the class name followed by
        // "[processState=3,STATE_NAME=RESUME]".
        return getClass().getName() + "[processState=" + this.state + ",STATE_NAME=" +
                getStateName() +
                "]";

    }

    private int state;
}
