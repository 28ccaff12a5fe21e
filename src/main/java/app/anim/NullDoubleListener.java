/*
 * DoubleListener whose onLevel and onValue callbacks both do nothing.
 */
package app.anim;

import S.event.DoubleListener;

class NullDoubleListener implements DoubleListener {
 public void onLevel(double l) {
 }

 public void onValue(double v) {
 }
}
