/*
 * Keeps one shared listener on the default accelerometer and turns each reading into a shake value
 * from its change against the previous reading. Every value goes to rightTime, while speedReuslt
 * fires only when the value exceeds the threshold stored in SharedPreferences, and at most once
 * per timeInterval. start must run first, since it sets the context, the listener and the sensor
 * registration that every event uses. stop unregisters and clears the baseline.
 */
package com.brabevel.yysensorsdklibrary.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class YYSensorSDK {

    private Sensor mGravitySensor;
    private SensorManager mSensorManager;
    public OnSensorDataListener mOnSensorDataListener;

    /**
     * Time of the last speedReuslt call in milliseconds, where 0 means none yet; stop does not
     * reset it, so the spacing also holds across a restart.
     */
    private long mLastTime;
    //单位毫秒
    private long timeInterval = 2000;
    //感应器里面的： x  y  z 轴的值
    private float lastX;
    private float lastY;
    private float lastZ;
    //判断是否是初始值
    private boolean mIsInitPosition;
    private Context mContext;


    /**
     * Created eagerly when the class loads, so getInstance returns this same object each time.
     */
    private static final YYSensorSDK ourInstance = new YYSensorSDK();

    private YYSensorSDK() {
    }

    public static YYSensorSDK getInstance() {
        return ourInstance;
    }


    /**
     * 开启服务, 获取数据, 暴露接口
     */
    public void start(Context context, OnSensorDataListener onSensorDataListener) {
        // The application context, so the shared instance keeps no screen alive.
        mContext = context.getApplicationContext();
        this.mOnSensorDataListener = onSensorDataListener;
        //1. 获得传感器管理器
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        //2. 获得传感器对象
        mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //3. 注册监听
        mSensorManager.registerListener(mSensorEventListener, mGravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 停止服务
     */
    public void stop() {
        if (mSensorManager != null && mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        // The next start takes a new baseline.
        mIsInitPosition = false;
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            try {
                float[] values = event.values;

                // 1. 第一次获取到物理数据  x y  z轴
                if (!mIsInitPosition) {
                    // The first reading becomes its own baseline, so the first event yields zero
                    // change and a shake value of 0.
                    lastX = values[0];
                    lastY = values[1];
                    lastZ = values[2];
                    mIsInitPosition = true;
                }

                //上一次 x y z  ----->>   变化量
                float x = values[0];
                float y = values[1];
                float z = values[2];
                float dx = x - lastX;
                float dy = y - lastY;
                float dz = z - lastZ;

                //保存本次的值, 作为下一次比较的基准
                lastX = x;
                lastY = y;
                lastZ = z;
                //由三轴变化量换算出摇动值
                int shakeNum = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) / timeInterval * 1000);
                //将数据传递到调用方
                if (mOnSensorDataListener != null) {
                    mOnSensorDataListener.rightTime(shakeNum);
                }
                //判断  if( (变化数量/变化间隔时间)*1000 > 设置值)
                //判断是否达到阀值 - 当前是否超过预设值: 手动设置, 需要保存到本地
                if (shakeNum > getShakeNum(mContext)) {
                    if (mOnSensorDataListener != null) {
                        if (mLastTime == 0) { //首次触发
                            mOnSensorDataListener.speedReuslt(shakeNum);
                            mLastTime = System.currentTimeMillis();
                        } else {
                            //两次触发之间至少间隔 timeInterval
                            if ((System.currentTimeMillis() - mLastTime) > timeInterval) {
                                mOnSensorDataListener.speedReuslt(shakeNum);
                                mLastTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is printed, and that event ends without further callbacks.
                e.printStackTrace();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public interface OnSensorDataListener {
        void speedReuslt(int num);
        void rightTime(int num);
    }

    public static void setShakeNum(Context context, int num) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YYSensorSDK", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread.
        sharedPreferences.edit().putInt("setShakeNum", num).commit();
    }

    public static int getShakeNum(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YYSensorSDK", Context.MODE_PRIVATE);
        // Returns 10 when no value has been saved.
        return sharedPreferences.getInt("setShakeNum", 10);
    }
}
