/*
 * Drives a customer visit through the photo screens: check in, open the camera from the customer
 * menu, feed it a generated JPEG, save it with a note, then reopen it from the photo list and
 * delete it. Each screen is reached from the intent the previous one started, via TestApp.next, so
 * the steps must run in this order. Database queries check what each step wrote.
 */
package com.prirario.smartsalesodoo;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 6: customer photos taken during a visit, viewed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    @Before
    public void setUp() throws Exception {
        VisitTest.freshStart();
        VisitTest.customer("101", "First Shop", "G1");
    }

    /** The camera host: the shutter fires and the app's picture callback gets the JPEG bytes. */
    static void shoot(MainCameraTakePhoto2 camera) {
        // Any small solid bitmap will do here, because the callback only needs valid JPEG bytes.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The callback and the camera are read by field name, so renaming mPictureCallback or
        // mCamera in MainCameraTakePhoto2 makes getField fail here. The callback is then called
        // directly, as the shutter would call it.
        Camera.PictureCallback callback = ReflectionHelpers.getField(camera, "mPictureCallback");
        callback.onPictureTaken(jpeg.toByteArray(), ReflectionHelpers.getField(camera, "mCamera"));
        // Runs pending main-thread work, so anything the callback posted, such as starting the
        // preview, has happened before TestApp.next looks for it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPhotoTakenDuringTheVisitIsSavedViewedAndDeleted() {
        MainIssueCustomerMenu visit = VisitTest.checkIn(TestApp.mainMenu(), 0);
        TestApp.click(visit, R.id.imbtnCustomerMenuTakePhoto);
        // Tapping take-photo records Task11 = 1 on the customer's WorkingTime row before the
        // camera opens.
        assertEquals("1", TestApp.value("SELECT Task11 FROM WorkingTime WHERE CustNo='101'"));
        MainCameraTakePhoto2 camera = TestApp.next(visit);
        shoot(camera);
        MainCameraTakePhotoPreview preview = TestApp.next(camera);
        ((EditText) preview.findViewById(R.id.editTextNote)).setText("Front shelf");
        TestApp.click(preview, R.id.buttonNext);
        VisitTest.yes();
        assertEquals("Front shelf", TestApp.value("SELECT PhotoComment FROM CustomerPhoto WHERE CustNo='101' AND SalesNo='7' AND Seq=1"));
        // Only checks that a photo row exists with a non-null image length; the size itself is not
        // compared.
        assertNotNull(TestApp.value("SELECT length(PhotoImage) FROM CustomerPhoto"));

        // After saving, the preview returns to the camera, and the camera's Next leads to the
        // photo list.
        camera = TestApp.next(preview);
        TestApp.click(camera, R.id.buttonNext);
        ActivityCustomerPhotoList photos = TestApp.next(camera);
        ListView list = photos.findViewById(R.id.listPhoto);
        assertEquals(1, list.getAdapter().getCount());
        // Selecting row 0 and pressing Next opens the saved photo in the preview screen with its
        // note filled in; Next there only closes it.
        VisitTest.clickRow(list, 0);
        TestApp.click(photos, R.id.buttonNext);
        MainCameraTakePhotoPreview view = TestApp.next(photos);
        assertEquals("Front shelf", ((EditText) view.findViewById(R.id.editTextNote)).getText().toString());
        TestApp.click(view, R.id.buttonNext);
        assertTrue(view.isFinishing());

        // Delete acts on the row that is still selected. Afterwards the same ListView's adapter
        // reports 0 rows, so the list is refreshed in place.
        TestApp.click(photos, R.id.buttonDelete);
        VisitTest.yes();
        assertEquals("0", TestApp.value("SELECT COUNT(*) FROM CustomerPhoto"));
        assertEquals(0, list.getAdapter().getCount());
    }
}
