/*
 * Stand-in for fancyshowcase's OnCompleteListener (the library is not served here): told when a
 * FancyShowCaseQueue has shown its last view.
 */
package me.toptas.fancyshowcase.listener;

public interface OnCompleteListener {
    void onComplete();
}
