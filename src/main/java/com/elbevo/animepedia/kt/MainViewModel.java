/*
 * Starts a single read of the "notification" node in Firebase Realtime Database as soon as the
 * view model is created. On success, the snapshot is handed to NotificationsApplyLambda along with
 * this instance. Failures are ignored, so observers of the two LiveData fields then receive
 * nothing from this load.
 */
package com.elbevo.animepedia.kt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elbevo.animepedia.java.model.Noti;

public final class MainViewModel extends ViewModel {
   public final MutableLiveData<Noti> notifications;
   public final MutableLiveData<Integer> status;

   public MainViewModel() {
      this.notifications = new MutableLiveData<>();
      this.status = new MutableLiveData<>();
      DatabaseReference reference = FirebaseDatabase.getInstance().getReference("notification");
      Task<DataSnapshot> task = reference.get();
      // The success listener runs later, after the constructor has returned, so the LiveData
      // fields are already created when it fires.
      task.addOnSuccessListener(snapshot -> new NotificationsApplyLambda(this).invoke(snapshot));
      task.addOnFailureListener(e -> {
      });
   }

   public MutableLiveData<Noti> getNotification() {
      return notifications;
   }

   public MutableLiveData<Integer> getStatus() {
      return status;
   }

}
