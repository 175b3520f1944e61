// Stand-in for QMUI's arch QMUIActivity (the arch module is not served): an AppCompatActivity whose
// back press goes through doOnBackPressed().
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** Subclasses override to intercept back; the default does the normal back. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
