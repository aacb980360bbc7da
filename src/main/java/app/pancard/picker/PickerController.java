/*
 * Connects the picker screen to the image picker. The constructor registers itself with its view
 * through setPresenter. The ImagePicker result callback passes the chosen image path to the
 * presenter of the PAN card input screen, then closes the picker with a back press. imageCapturer
 * starts null and is created on first use by the fragment, which attaches this callback to it.
 */
package app.pancard.picker;

import app.image.ImagePicker;
import app.pancard.input.PanCardInputFragment;
import app.pancard.input.PanCardPresenter;

public class PickerController implements PickerView {

    public PickerPresenter<PickerController> view;


    public PickerController(PickerPresenter<PickerController> view) {
        this.view = view;
        // Registers itself through setPresenter, which sets the fragment's presenter field.
        this.view.setPresenter(this);
    }

    public void release() {

    }


    public ImagePicker imageCapturer;


    public ImagePicker.ResultCallback callback = new ImagePicker.ResultCallback() {
        @Override
        public void onImagePicked(String imgPath, int requestCode) {
            // If view is null the result is dropped and the picker stays open.
            if (view != null) {
                // The view must be a PickerFragment; its callback hands over the input screen.
                PickerFragment fragment = (PickerFragment) view;
                if (fragment.callback != null) {
                    PanCardInputFragment inputFragment = fragment.callback.getInputFragment();
                    if (inputFragment != null) {
                        PanCardPresenter presenter = inputFragment.presenter;
                        if (presenter != null) {
                            presenter.setImagePath(imgPath);
                        }
                    }
                }

                // The back press runs even when no input presenter received the path.
                if (fragment.activity != null) {
                    fragment.activity.onBackPressed();
                }
            }
        }
    };
}
