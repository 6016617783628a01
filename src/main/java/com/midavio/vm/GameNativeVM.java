/*
 * Empty ViewModel subclass, visible only within its own package.
 */
package com.midavio.vm;

import androidx.lifecycle.ViewModel;

class GameNativeVM extends ViewModel {
}
