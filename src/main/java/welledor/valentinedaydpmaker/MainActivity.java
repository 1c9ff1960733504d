/*
 * A button opens the system image picker; a returned image is decoded into the static
 * WelleDor.bitmap, then Edit_activity is started.
 */
package welledor.valentinedaydpmaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a photo from the system picker and hands it to Edit_activity through WelleDor.bitmap.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult tell this request's result from any other.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored and the user stays here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The stream is closed whatever happens; decodeStream gives null for data it cannot
            // decode, and the editor is started either way.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                WelleDor.bitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, Edit_activity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
