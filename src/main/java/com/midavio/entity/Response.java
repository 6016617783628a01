package com.midavio.entity;

import com.lv.master.base.MBaseEntity;

/**
 * An answer whose callers read only code and msg.
 */
public class Response extends MBaseEntity<Object> {

}
