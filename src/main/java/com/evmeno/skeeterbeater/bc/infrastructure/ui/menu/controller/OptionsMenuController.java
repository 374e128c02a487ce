/*
 * Builds a preference screen from a model object by reflection and writes each change back through
 * the adapter. buildPreferenceScreen fetches the model, then adds one list preference for each
 * public setter taking an enum and one checkbox for each setter taking a boolean. Each group's
 * setters are cached in mItems under Enum.class or boolean.class. A preference's position in
 * mChoicePreferences or mCheckPreferences equals its setter's position in that cached array. A
 * change calls the setter on the held model and saves the model at once.
 */
package com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.controller;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsMenuController implements Preference.OnPreferenceChangeListener {

  private PreferenceActivity mContext;
  /**
   * The model that the built preferences edit; each buildPreferenceScreen call replaces it.
   */
  private Object mTempModel;
  private IModelAdapter mAdapter;
  private List<CheckBoxPreference> mCheckPreferences;
  private List<ListPreference> mChoicePreferences;

  private static final String tag = "OptionsController";
  private static final String get = "get";
  private static final String set = "set";
  private static final String description = "Description";

  /**
   * Setter arrays keyed by Enum.class or boolean.class. getItems fills each entry, and the value
   * and summary lookups index into them.
   */
  private Map<Class<?>, Method[]> mItems;

  public OptionsMenuController(PreferenceActivity pContext, IModelAdapter pAdapter) {
    mItems = new HashMap<Class<?>, Method[]>();
    mCheckPreferences = new ArrayList<CheckBoxPreference>();
    mChoicePreferences = new ArrayList<ListPreference>();
    mContext = pContext;
    mAdapter = pAdapter;
  }

  public PreferenceScreen buildPreferenceScreen() {
    mTempModel = mAdapter.getModel();
    PreferenceScreen root = mContext.getPreferenceManager().createPreferenceScreen(mContext);
    PreferenceCategory inlinePrefCat = new PreferenceCategory(mContext);
    inlinePrefCat.setTitle(R.string.settings_label);
    root.addPreference(inlinePrefCat);

    // Cleared so that list positions restart at zero and match the setter arrays rebuilt below.
    mCheckPreferences.clear();
    mChoicePreferences.clear();
    // Choices are built before checkboxes, so the list preferences appear first in the category.
    buildChoices(inlinePrefCat);
    buildRadios(inlinePrefCat);

    return root;
  }

  private CharSequence[] getItems(Object pModel, Class<?> pClass) {

    ArrayList<CharSequence> items = new ArrayList<CharSequence>();
    ArrayList<Method> methodItems = new ArrayList<Method>();

    Class<?> setType = null;

    for (Method m : pModel.getClass().getMethods()) {
      if (m.getName().startsWith(set)) {
        setType = m.getParameterTypes()[0];
        // A setter is taken when its first parameter type equals pClass, or when that type is an
        // enum and pClass is Enum.class; the second case gathers setters of every enum type
        // together.
        if (setType.equals(pClass) || (setType.isEnum() && pClass.equals(Enum.class))) {
          String displayName = getDisplayName(m.getName());
          items.add(displayName);
          methodItems.add(m);
        }
      }
    }

    Method[] methodsArray = new Method[methodItems.size()];
    methodsArray = methodItems.toArray(methodsArray);

    // Overwrites any earlier array for this key, keeping it matched to the labels returned.
    mItems.put(pClass, methodsArray);

    CharSequence[] arrayItems = new CharSequence[items.size()];
    return items.toArray(arrayItems);
  }

  private String getDisplayName(String pMethodName) {
    return pMethodName.replace("set", "").replace("_", " ");
  }

  private boolean[] getCheckedValues(Object pModel) {

    ArrayList<Boolean> items = new ArrayList<Boolean>();

    // Boolean.TYPE and boolean.class are the same object, so this finds the array that buildRadios
    // stored; getItems must run first.
    Method[] booleanMethods = mItems.get(boolean.class);
    String methodName = null;

    for (Method m : booleanMethods) {
      // "setVibrate" becomes "getVibrate". A getter that is missing or fails leaves its box
      // unchecked.
      methodName = m.getName().replaceFirst(set, get);
      try {
        items.add((Boolean) pModel.getClass().getMethod(methodName, null).invoke(pModel, null));
      } catch (Exception e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          Log.e(tag, e.getMessage(), e);
        }
        items.add(false);
      }
    }

    boolean[] arrayItems = new boolean[items.size()];
    int index = 0;
    for (Boolean i : items) {
      arrayItems[index] = i.booleanValue();
      ++index;
    }

    return arrayItems;
  }

  private void buildRadios(PreferenceCategory pPreference) {
    CharSequence[] items = getItems(mTempModel, Boolean.TYPE);
    boolean[] itemsBool = getCheckedValues(mTempModel);

    int index = 0;
    for (CharSequence i : items) {
      CheckBoxPreference checkPreference = new CheckBoxPreference(mContext);
      checkPreference.setKey(i.toString());
      checkPreference.setTitle(i);
      // itemsBool and items come from the same setter array, so one index lines both up.
      checkPreference.setChecked(itemsBool[index]);
      checkPreference.setOnPreferenceChangeListener(this);
      checkPreference.setSummary(getSummary(index, boolean.class));
      mCheckPreferences.add(checkPreference);
      pPreference.addPreference(checkPreference);
      ++index;
    }
  }

  private void buildChoices(PreferenceCategory pPreference) {
    CharSequence[] items = getItems(mTempModel, Enum.class);
    int index = 0;
    for (CharSequence i : items) {
      ListPreference listPref = new ListPreference(mContext);
      // The entries and the stored values are both the enum constants' toString strings, so
      // onPreferenceChange receives such a string.
      CharSequence[] possibleValues = getItemsValues(index);
      listPref.setEntries(possibleValues);
      // The current enum value as a string, or empty if its getter is missing or fails.
      listPref.setValue(getCurrentValue(index));
      listPref.setEntryValues(possibleValues);
      listPref.setDialogTitle(i);
      listPref.setKey(i.toString());
      listPref.setTitle(i);
      listPref.setOnPreferenceChangeListener(this);
      pPreference.addPreference(listPref);
      mChoicePreferences.add(listPref);
      ++index;
    }
  }

  private CharSequence[] getItemsValues(int pIndex) {
    ArrayList<CharSequence> values = new ArrayList<CharSequence>();
    Method[] methods = mItems.get(Enum.class);
    Method method = methods[pIndex];
    String getMethodName = method.getName().replaceFirst(set, get);

    Method getMethod;
    try {
      // Matched by name alone, so a parameterless getter is found without naming parameter types.
      getMethod = getMethodBecauseJavaWont(getMethodName);
      if (getMethod != null) {
        Class<?> returnType = getMethod.getReturnType();
        // The getter's return type supplies the constants. For example, an enum with EASY and HARD
        // gives two entries, in declaration order.
        Object[] enumValuesObjects = returnType.getEnumConstants();
        for (Object o : enumValuesObjects) {
          values.add(o.toString());
        }
      }
    } catch (SecurityException e) {
      if (Log.isLoggable(tag, Log.ERROR)) {
        Log.e(tag, e.getMessage(), e);
      }
    }

    CharSequence[] sequence = new CharSequence[values.size()];
    sequence = values.toArray(sequence);
    return sequence;
  }
  
  private Method getMethodBecauseJavaWont(String pMethodName){
    // Returns the first public method with this exact name, whatever its parameters, or null when
    // none matches.
    Method[] allMethods = mTempModel.getClass().getMethods();
    Method theMethod = null;
    for (Method m : allMethods) {
      if (m.getName().equals(pMethodName)) {
        theMethod = m;
        break;
      }
    }
    return theMethod;
  }

  private String getSummary(int pIndex, Class<?> pType) {
    Method[] methods = mItems.get(pType);
    Method setMethod = methods[pIndex];
    // For example, setVibrate gives getVibrate, and then getVibrateDescription once the suffix is
    // added.
    String descriptionMethodName = setMethod.getName().replace(set, get);
    descriptionMethodName += description;

    // the summary stays empty when the model offers no usable description getter
    String summary = "";
    try {
      Method descriptionMethod = mTempModel.getClass().getMethod(descriptionMethodName, null);
      summary = descriptionMethod.invoke(mTempModel, null).toString();
    } catch (SecurityException e) {
    } catch (NoSuchMethodException e) {
    } catch (IllegalArgumentException e) {
    } catch (IllegalAccessException e) {
    } catch (InvocationTargetException e) {
    }
    return summary;
  }

  private String getCurrentValue(int pIndex) {
    Method[] methods = mItems.get(Enum.class);
    Method method = methods[pIndex];
    String getMethodName = method.getName().replaceFirst(set, get);
    Method getMethod = getMethodBecauseJavaWont(getMethodName);

    String currentValue = "";
    if (getMethod != null) {
      try {
        Object value = getMethod.invoke(mTempModel, null);
        currentValue = value.toString();
      } catch (IllegalArgumentException e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          Log.e(tag, e.getMessage(), e);
        }
      } catch (IllegalAccessException e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          Log.e(tag, e.getMessage(), e);
        }
      } catch (InvocationTargetException e) {
        if (Log.isLoggable(tag, Log.ERROR)) {
          Log.e(tag, e.getMessage(), e);
        }
      }
    }
    return currentValue;
  }

  public void setValue(int pIndex, Class<?> pType, Object pValue) {
    Method[] methods = mItems.get(pType);
    Method setMethod = methods[pIndex];
    Object value = pValue;

    // ListPreference changes arrive as strings, so this looks for the enum constant whose toString
    // equals the string. If none matches, the string itself is passed and the failing call is only
    // logged.
    if (pType.equals(Enum.class)) {
      Class<?> enumType = setMethod.getParameterTypes()[0];
      Object[] valuesObjects = enumType.getEnumConstants();
      for (Object o : valuesObjects) {
        if (o.toString().equals(pValue.toString())) {
          value = o;
          break;
        }
      }
    }

    Object[] parameters = new Object[1];
    parameters[0] = value;
    try {
      setMethod.invoke(mTempModel, parameters);
    } catch (Exception e) {
      if (Log.isLoggable(tag, Log.ERROR)) {
        Log.e(tag, e.getMessage(), e);
      }
    }
  }

  public boolean onPreferenceChange(Preference preference, Object newValue) {

    // Stays -1 for any other preference type or for one this controller did not build, and then
    // nothing is set or saved.
    int index = -1;
    Class<?> type = null;

    if (preference instanceof CheckBoxPreference) {
      index = mCheckPreferences.indexOf(preference);
      type = boolean.class;
    } else if (preference instanceof ListPreference) {
      index = mChoicePreferences.indexOf(preference);
      type = Enum.class;
    }

    if (index >= 0) {
      setValue(index, type, newValue);
      // The model is saved after every single change, so no separate save step is needed.
      mAdapter.saveModel(mTempModel);
    }
    // Returning true lets the preference keep the new value as well.
    return true;
  }
}
