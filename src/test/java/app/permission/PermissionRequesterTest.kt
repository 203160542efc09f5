package app.permission

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.settle

/** A runtime permission request goes through the permission library's activity, which the manifest declares. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequesterTest {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aCameraRequestOpensTheDeclaredRequestActivityAndIsAnsweredWithTheGrant() {
        // No permission-library instance, as in a new process: an earlier test's request that nobody answered (the
        // library's activity never created) would stay in progress, and the library refuses a second one.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val answer = CoroutineScope(Dispatchers.Unconfined).async {
            PermissionRequester(app, PermissionsApi()).requestPermission(AndroidPermission.camera)
        }
        settle()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, request.component?.className)
        assertTrue(app.packageManager.resolveActivity(request, 0) != null)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(DexterActivity::class.java, request).setup()
        settle()
        assertEquals(DefaultOption.secondary, answer.getCompleted())
    }
}
