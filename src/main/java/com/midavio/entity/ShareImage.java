/*
 * Fixes MBaseEntity's type parameter to String and adds no members of its own.
 */
package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

public class ShareImage extends MBaseEntity<String> {

}
