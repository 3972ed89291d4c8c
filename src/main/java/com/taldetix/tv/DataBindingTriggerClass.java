/*
 * Empty public class whose only content is the BindingBuildInfo annotation.
 */
package com.taldetix.tv;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {

}
