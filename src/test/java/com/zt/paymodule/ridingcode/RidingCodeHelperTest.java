/*
 * Passes one server result code at a time to RidingCodeHelper.handleErrorCode and checks the first
 * error state it hands to a recording CouponView.
 */
package com.zt.paymodule.ridingcode;

import static org.junit.Assert.assertEquals;

import com.zt.paymodule.takebus.CouponView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The self card's riding-code states from the SDK and server result codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RidingCodeHelperTest {

    /** Records the states the helper shows. */
    static final class View implements CouponView {
        final List<Integer> states = new ArrayList<>();

        @Override
        public void showErrorState(int errorState) {
            states.add(errorState);
        }

        @Override
        public void showQrCode(String codeBody) {
        }

        @Override
        public void loadCouponImage(String imgUrl) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public boolean isLoading() {
            return false;
        }
    }

    @Test
    public void serverCodesMapToStates() {
        // Codes and states pair by index. For example, "30054" gives 14, while "", "00001" and
        // "99992" all give 12. Codes outside the list, such as "12345", give 1000, the same as
        // "20001".
        String[] codes = {"", "30054", "30055", "30002", "30052", "00001", "99992", "20001", "12345"};
        int[] states = {12, 14, 11, 15, 16, 12, 12, 1000, 1000};
        for (int i = 0; i < codes.length; i++) {
            // A fresh view for each code makes get(0) that code's own state; only showErrorState
            // records anything.
            View view = new View();
            RidingCodeHelper.handleErrorCode(codes[i], view);
            // The code is the assertion message, so a failure names the code that mapped wrongly.
            assertEquals(codes[i], Integer.valueOf(states[i]), view.states.get(0));
        }
    }
}
