package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stand-in for the game engine's config: it reads the ini it is given, one key=value a line. */
public class config {
    private static final config sInstance = new config();
    public boolean m_bCheckNetwork = true;
    private final Properties mProperties = new Properties();

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream in) {
        try {
            mProperties.load(in);
        } catch (IOException e) {
            Log.w("config", e);
        }
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
