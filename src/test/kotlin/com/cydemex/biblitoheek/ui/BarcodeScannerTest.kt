/*
 * Opens the barcode scanner on MainActivity under Robolectric, once from the main screen and once
 * from the add dialog. The first test leaves the camera permission ungranted and checks that
 * pressing Scannen requests exactly that permission, then closes the scanner. The second test
 * grants the permission and opens the scanner from the dialog. It finds the PreviewView in the
 * latest dialog and calls the callback stored in its tag directly, imitating detected barcodes.
 * The barcode helper wraps a reflective proxy in an ML Kit Barcode.
 */
package com.cydemex.biblitoheek.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydemex.biblitoheek.MainActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The scanner on the running activity: opened from the main screen and from the add dialog. */
@RunWith(AndroidJUnit4::class)
class BarcodeScannerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** A barcode as ML Kit reports it, with [value] as its raw value. */
    private fun barcode(value: String?) = Barcode(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.name == "getRawValue") value else null
        } as BarcodeSource
    )

    /**
     * Depth-first search that returns the first PreviewView under the view, or null.
     */
    private fun findPreview(view: View): PreviewView? = view as? PreviewView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findPreview(group.getChildAt(it)) } }

    @Test
    fun scannerFromMainScreenAsksForTheCameraAndCloses() {
        rule.onNodeWithContentDescription("Scannen").performClick()
        rule.waitForIdle()
        // With the permission not granted, opening the scanner requests the camera permission and
        // nothing else.
        val asked = shadowOf(rule.activity).lastRequestedPermission.requestedPermissions
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked)
        rule.onNodeWithText("Sluiten").performClick()
        rule.onNodeWithText("Sluiten").assertDoesNotExist()
    }

    @Test
    fun detectedCodeFromTheDialogsScannerLandsInTheCodeField() {
        // The permission is granted up front, so the scanner can go on to its preview.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.onNodeWithText("Toevoegen").performClick()
        // performScrollTo brings the button into view first, because it can lie below the visible
        // part of the dialog.
        rule.onNodeWithText("Scannen").performScrollTo().performClick()
        rule.onNodeWithText("Sluiten").performClick()
        rule.onNodeWithText("Sluiten").assertDoesNotExist()

        rule.onNodeWithText("Scannen").performScrollTo().performClick()
        rule.waitForIdle()
        val preview = findPreview(ShadowDialog.getLatestDialog().window!!.decorView)!!
        (preview.tag as StateValueCallback).invoke(listOf(barcode(null), barcode("9789021409566")))
        // The first barcode has no raw value; the scanner is expected to close and the code field
        // to receive the second barcode's value.
        rule.waitForIdle()
        rule.onNodeWithText("Sluiten").assertDoesNotExist()
        rule.onNode(hasSetTextAction() and hasText("9789021409566")).assertExists()
    }
}
