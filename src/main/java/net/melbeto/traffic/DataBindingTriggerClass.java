/*
 * Empty class; @Keep stops code shrinking from removing it.
 */
package net.melbeto.traffic;

import androidx.annotation.Keep;

@Keep
public class DataBindingTriggerClass {
}
