/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.galvivo.views.widgets.setting

interface ISettingViewInterface {
}
