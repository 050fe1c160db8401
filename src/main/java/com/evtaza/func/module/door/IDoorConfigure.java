/*
 * Each implementation answers both methods, so a code and its target fragment always come as a
 * pair.
 */
package com.evtaza.func.module.door;

import com.evtaza.func.base.fragment.BaseFuncKitFragment;

/**
 * A door: the MD5 of a keypad code and the fragment that the code opens.
 */
public interface IDoorConfigure {
    String password();

    Class<? extends BaseFuncKitFragment> targetClass();
}
