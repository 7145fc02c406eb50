/*
 * Lists the app's run states, each printed with a RunState prefix instead of its bare constant
 * name.
 */
package com.cysano.common.app;

public enum RunState {
    Unknown, NewlyInstalled, Upgrade, Latest;

    @Override
    public String toString() {
        // The empty default is never returned, since the switch covers all four constants.
        String text = "";
        switch (this) {
            case Unknown:
                text = "RunStateUnknown";
                break;
            case NewlyInstalled:
                text = "RunStateNewlyInstalled";
                break;
            case Upgrade:
                text = "RunStateUpgrade";
                break;
            case Latest:
                text = "RunStateLatest";
                break;
        }
        return text;
    }
}
