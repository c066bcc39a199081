/*
 * Common Serializable root for the model objects; it holds no instance state itself.
 */
package com.sydanex.android.core.mdo;

import java.io.Serializable;

public class BaseMdo implements Serializable {

    private static final long serialVersionUID = 602467101891621158L;

    public BaseMdo() {
    }

}
