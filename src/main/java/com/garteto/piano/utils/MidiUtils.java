/*
 * Reads bundled assets and shared song data for the piano. getJson returns an asset's text as one
 * string. getMidiParse turns a MIDI asset into a list of keys to press, each with the pause that
 * follows it, and uses getNotePosition to place each key within its colour row. toGetSongsData
 * picks one category's songs out of the song data loaded on DemoApplication.
 */
package com.garteto.piano.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.garteto.piano.DemoApplication;
import com.garteto.piano.bean.SongsInfoBean;
import com.garteto.piano.entity.AutoPlayEntity;
import com.garteto.piano.entity.Piano;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MidiUtils {
    /**
     * Indexed by MIDI key number modulo 12, so index 0 is C and the sharps sit at 1, 3, 6, 8 and
     * 10.
     */
    public final static String[] NOTE_NAMES = {"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"};
    /**
     * Lines are joined with no separator, so line breaks are dropped. On an IOException it returns
     * what was read so far, which may be empty.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static ArrayList<AutoPlayEntity> getMidiParse(Context context, String url){
        Sequence midi = null;
        try {
            // Returns null when the asset cannot be opened or is not valid MIDI.
            midi = MidiSystem.getSequence(context.getAssets().open(url));
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(midi==null)return null;
        Log.i("PractiseActivity","length:"+midi.getMicrosecondLength());

        ArrayList<AutoPlayEntity> midiNoteList = new ArrayList<>();
        // Tracks are scanned in order, but only the first track that holds a sounding note-on
        // fills the list (see the break below).
        for (Track track : midi.getTracks()) {
            long previousTime = 0;
            int total = 0;
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                MidiMessage message = event.getMessage();
                if (message instanceof ShortMessage) {
                    AutoPlayEntity entity = new AutoPlayEntity();
                    ShortMessage sm = (ShortMessage) message;
                    // A note-on with velocity 0 acts as a note-off, so only note-ons with nonzero
                    // velocity become entries.
                    if (sm.getCommand()
                            == ShortMessage.NOTE_ON && 0 != sm.getData2()) {
                        long time = event.getTick();
                        //两个键之间的休止时间
                        long sleepTime = time - previousTime;
                        previousTime = time;
                        total++;
                        int key = sm.getData1();
                        // Example: key 61 gives octave 61/12-1 = 4 and note 61%12 = 1, which is
                        // "C#", so a black key at position 0 in group 4.
                        int octave = (key / 12) - 1;
                        int note = key % 12;

                        //音符名称 例：C C# G# D#等
                        String noteName = NOTE_NAMES[note];
                        int velocity = sm.getData2();
                        entity.setType(noteName.contains("#") ? Piano.PianoKeyType.BLACK : Piano.PianoKeyType.WHITE);
                        entity.setPosition(getNotePosition(noteName, note));
                        entity.setGroup(octave);
                        // The doubled tick gap is the pause after the previous note, so it is
                        // stored on the last entry before the new one is added.
                        if (midiNoteList.size()>0) midiNoteList.get(midiNoteList.size()-1).setCurrentBreakTime(sleepTime*2);
                        midiNoteList.add(entity);
                        Log.d("devon", "sleepTime-------" + sleepTime*2);
                        Log.d("devon", "@" + event.getTick() + " Note on, " + noteName + octave + " key=" + key + " velocity: " + velocity);
                    } else if (sm.getCommand() == ShortMessage.NOTE_OFF) {
                        total++;
                        int key = sm.getData1();
                        int octave = (key / 12) - 1;
                        int note = key % 12;
                        String noteName = NOTE_NAMES[note];
                        int velocity = sm.getData2();
                        Log.d("devon", "@" + event.getTick() + " Note off, " + noteName + octave + " key=" + key + " velocity: " + velocity);
                    }
                }
            }
            Log.d("devon", "total: " + total);
            if (midiNoteList.size()>0) {
                // The last note has no following note, so it gets a fixed pause of 1000.
                midiNoteList.get(midiNoteList.size()-1).setCurrentBreakTime(1000);
                // Stops after the first track that produced notes, so notes in later tracks are
                // ignored. If no track has notes, an empty list is returned.
                break;
            }
        }
        return midiNoteList;
    }


    /**
     * 获取键盘具体的position
     * @param noteName C,C#,D......
     */
    private static int getNotePosition(String noteName, int note) {
        // Black keys are numbered among the five in an octave: C#=1→0, D#=3→1, F#=6→2, G#=8→3,
        // A#=10→4.
        if (noteName.contains("#")){
            if (note == 1){
                return 0;
            }else if (note == 2 || note == 3){
                return 1;
            }else if (note == 6){
                return 2;
            }else if (note == 8){
                return 3;
            }else if (note == 10){
                return 4;
            }else {
                return 0;
            }
        }else {
                // White keys C, D, E, F, G, A, B (notes 0, 2, 4, 5, 7, 9, 11) map to 0–6; for
                // example A (9) gives 5. getMidiParse takes noteName from NOTE_NAMES[note], so the
                // fallback 0 is not reached from there.
                if (note == 0){
                    return 0;
                }else if (note == 2){
                    return 1;
                }else if (note == 4){
                    return 2;
                }else if (note == 5){
                    return 3;
                }else if (note == 7){
                    return 4;
                }else if (note == 9){
                    return 5;
                }else if (note == 11){
                    return 6;
                }else {
                    return 0;
                }
        }
    }

    /**
     * Categories 1 to 5 each pick one list from DemoApplication.songsInfoBean, and any other id
     * gives an empty list. The result is a new list, so the caller can change it without touching
     * the shared lists.
     */
    public static List<SongsInfoBean.AllsongsInfoBean> toGetSongsData(int musicTypeId) {
        List<SongsInfoBean.AllsongsInfoBean> mList = new ArrayList<>();
        mList.clear();
        List<SongsInfoBean.AllsongsInfoBean> songs = null;
        switch (musicTypeId) {
            case 1:
                songs = DemoApplication.songsInfoBean.getRecommendSongs_info();
                break;
            case 2:
                songs = DemoApplication.songsInfoBean.getChildrenSongs_info();
                break;
            case 3:
                songs = DemoApplication.songsInfoBean.getClassicsSongs_info();
                break;
            case 4:
                songs = DemoApplication.songsInfoBean.getPopularSongs_info();
                break;
            case 5:
                songs = DemoApplication.songsInfoBean.getOtherSongs_info();
                break;
        }
        // A category that the data leaves out has no list, and so no songs.
        if (songs != null) {
            mList.addAll(songs);
        }
        return mList;
    }

}
