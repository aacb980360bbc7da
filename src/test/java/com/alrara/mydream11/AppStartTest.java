/*
 * Runs under Robolectric, which builds the Application named in the manifest, then checks that it
 * registered itself as the static instance and that DBHelper stores notifications and returns them
 * newest first around a given id.
 */
package com.alrara.mydream11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The Application starts from the manifest, and DBHelper keeps notifications newest first. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndStoresNotifications() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CricBoss11Application);
        // Same object as Robolectric's Application, so the Application sets its static instance
        // during its own start.
        assertSame(RuntimeEnvironment.getApplication(), CricBoss11Application.getInstance());

        DBHelper db = DBHelper.getInstance();
        db.saveNotifications(Arrays.asList(notification(7, 3, "120"), notification(9, 5, "50")));

        // The highest id saved, 9, is the last id.
        assertEquals(9, db.getLastNotificationId());
        // The assertions expect id 0 to return both rows, with the higher id first.
        List<NotificationBean> newest = db.getNotificationsUnderId(0, 30);
        assertEquals(2, newest.size());
        assertEquals(9, newest.get(0).getId());
        assertEquals("50", newest.get(0).getContent());
        assertEquals(5, newest.get(0).getType());
        // Under 9 leaves only 7, and above 7 leaves only 9, so both bounds are exclusive.
        assertEquals(7, db.getNotificationsUnderId(9, 30).get(0).getId());
        assertEquals(9, db.getNotificationsUpperId(7, 30).get(0).getId());
    }

    private static NotificationBean notification(long id, int type, String content) {
        NotificationBean bean = new NotificationBean();
        bean.setId(id);
        bean.setType(type);
        // Time grows with id (1600000007 for id 7, 1600000009 for id 9), so ordering by time or by
        // id gives the same result.
        bean.setTime(1600000000L + id);
        bean.setContent(content);
        return bean;
    }
}
