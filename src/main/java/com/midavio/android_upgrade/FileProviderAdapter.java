/*
 * Subclasses the AndroidX FileProvider with no changes, so its inherited behavior runs under this
 * package's own class name.
 */
package com.midavio.android_upgrade;

import androidx.core.content.FileProvider;

public class FileProviderAdapter extends FileProvider {
}
