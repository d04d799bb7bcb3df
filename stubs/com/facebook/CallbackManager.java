// Stand-in for the Facebook SDK's com.facebook.CallbackManager: the stand-in dialogs answer directly, so no
// activity result is ever owed to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
