// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {

    int receiveEnergy(int toReceive, boolean simulate);

    int extractEnergy(int toExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();
}
