package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the inflater is taken, because AppCompat widgets in these
        // layouts need an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        // Each row pairs a raw layout id with the binding class the mapper must return. Renumbered
        // resources break this table.
        Object[][] layouts = {
            {2131558428, AboutAppLayoutBindingImpl.class}, {2131558429, ActivityFirstStartDialogBindingImpl.class},
            {2131558432, ActivityMainBindingImpl.class}, {2131558433, ActivityStalkerLoginBindingImpl.class},
            {2131558435, AdsContainerBindingImpl.class}, {2131558459, FragmentImportExportBindingImpl.class},
            {2131558461, SettingsPanelBinding.class}, {2131558462, RecyclerTitleBinding.class},
            {2131558464, PlayerControlsBinding.class}, {2131558465, ItemImageBinding.class},
            {2131558467, InfoGridBinding.class}, {2131558561, EmptyLayoutBinding.class},
            {2131558562, VideoPlayerBinding.class}, {2131558563, ButtonLayoutBinding.class},
            {2131558581, LayoutRootBinding.class}, {2131558589, ToolbarBinding.class},
            {2131558590, TouchControlFragmentBinding.class}, {2131558591, TouchControlFragmentBaseBinding.class},
            {2131558595, WebVideoLayoutBindingImpl.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            assertNotNull("layout " + layout[0], binding);
            assertEquals(layout[1], binding.getClass());
            // The binding is registered on its root view, so looking it up from the root gives
            // back the same object.
            assertSame(binding, ViewDataBinding.getBinding(binding.getRoot()));
        }
        // A layout id the mapper does not know gives null rather than an exception.
        assertNull(new AppDataBinderMapper().getDataBinder(null, inflater.inflate(2131558428, null), 1));
    }

    @Test
    public void viewsAndIncludedLayoutsLandInTheirFields() {
        ActivityMainBinding main = DataBindingUtil.inflate(inflater, 2131558432, null, false);
        assertEquals(AdsContainerBindingImpl.class, main.adsContainer.getClass());
        assertEquals(LayoutRootBinding.class, main.screenButtonsBinding.getClass());
        assertEquals(EmptyLayoutBinding.class, main.splashScreenBinding.getClass());
        assertEquals(TouchControlFragmentBaseBinding.class, main.touchControlBaseBinding.getClass());
        assertEquals(WebVideoLayoutBindingImpl.class, main.webVideoBinding.getClass());
        // The drawer list's id is checked as a raw number.
        assertEquals(2131361990, main.drawerList.getId());

        PlayerControlsBaseBinding controls = PlayerControlsBaseBinding.inflate(inflater, null);
        assertEquals(ToolbarBinding.class, controls.toolbarBinding.getClass());
        assertEquals(R.id.playButton, controls.playButton.getId());
        assertNotNull(controls.artworkImage);
    }

    @Test
    public void aNewModelIsBoundOnTheNextRebind() {
        PlayerControlsBaseBinding controls = PlayerControlsBaseBinding.inflate(inflater, null);
        // After pending bindings run with no model set, the image has no drawable.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controls.artworkImage.getDrawable());

        // Setting a model only schedules a rebind, and the drawable appears once the looper runs.
        controls.setPlayerState(new SettingsViewModel(inflater.getContext()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controls.artworkImage.getDrawable());
    }
}
