/*
 * Reports the outcome of an operation as one success flag.
 */
package com.bralanor.android.games.teenpatti.views;

interface ResultCallback2 {
    void onResult(boolean success);
}
