/*
 * Fills the inherited textures map by calling a fixed chain of static preset loaders, each handed
 * that same map to add its own named entries to. registerSheets ignores every loader's return
 * value and always reports true. A failure in one of the loaders that signal it by returning false
 * therefore shows up only as a missing key.
 */
package com.peltatra.smartroom03.presets;

import com.peltatra.smartroomSeries.animation.TextureRegistry;

/**
 * Texture registry whose registerSheets fills this.textures from every preset loader.
 */
public final class PresetRegistry
        extends TextureRegistry {
    /**
     * Order matters only where two loaders write the same key, since a later HashMap put replaces
     * the earlier entry. The four loaders defined alongside this class use the distinct keys
     * bg001, bg002, bg003 and parts.
     */
    @Override
    public final boolean registerSheets() {
        Bg001PartsLoader.loadBg001Parts(this.textures);
        Bg002PartsLoader.loadBg002Parts(this.textures);
        Bg003PartsLoader.loadBg003Parts(this.textures);
        BackgroundSet004.register(this.textures);
        BackgroundSet005.register(this.textures);
        BackgroundSet006.register(this.textures);
        BackgroundSet007.register(this.textures);
        BackgroundSet008.register(this.textures);
        BackgroundSet009.register(this.textures);
        Bg010Sprites.addSprites(this.textures);
        Bg011Sprites.addSprites(this.textures);
        Bg012Sprites.addSprites(this.textures);
        Bg013Sprites.addSprites(this.textures);
        Bg014Sprites.addSprites(this.textures);
        Bg015Sprites.addSprites(this.textures);
        Bg016Registry.register(this.textures);
        Bg017Registry.register(this.textures);
        Bg018Registry.register(this.textures);
        Bg019Registry.register(this.textures);
        Bg020Registry.register(this.textures);
        Bg021Registry.register(this.textures);
        Bg022Registry.register(this.textures);
        Bg023Registry.register(this.textures);
        CongratulationsRegistry.register(this.textures);
        Move0102Registry.register(this.textures);
        Move0203Routes.registerMoves(this.textures);
        Move0304Presets.addPresets(this.textures);
        MoveTables.registerMoveSets(this.textures);
        Move0210Routes.registerMoves(this.textures);
        Move0910Presets.addPresets(this.textures);
        ScenePartsLoaderF.loadParts(this.textures);
        ScenePartsLoaderG.loadParts(this.textures);
        Move1209Presets.addPresets(this.textures);
        ScenePartsLoaderH.loadParts(this.textures);
        Move1219Tables.register(this.textures);
        Move1920Tables.register(this.textures);
        Move1920ATables.register(this.textures);
        MoviePresets001.registerMovie001(this.textures);
        MoviePresets002.registerMovie002(this.textures);
        Movie003Presets.register(this.textures);
        Movie004Presets.register(this.textures);
        Movie005Presets.register(this.textures);
        // The shared parts sheet is registered last. Calling registerSheets again replaces each of
        // the bg001, bg002, bg003 and parts entries with a newly built map.
        PartsLoader.loadParts(this.textures);
        return true;
    }
}
