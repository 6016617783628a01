/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.midavio.provider;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
