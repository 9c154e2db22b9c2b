/*
 * Forwards change events from a NotificationDialog's checkbox to that dialog's
 * checkedChangeListener. The field is read when each event fires, and the event is ignored while
 * the field is null.
 */
package com.zeus.message.ui.dialog;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationDialog dialog;

    CheckedChangeListener(NotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (dialog.checkedChangeListener != null) {
            dialog.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

}
